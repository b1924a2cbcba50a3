// Stand-in for the maker's library www.com.library: TintImageTextView, a tab/menu item of an icon
// above a label whose tint follows the selected state (setColorValue(normal, selected), 0: no tint).
// Its children are built in code; android:src and android:text are read from the layout.
package www.com.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TintImageTextView extends LinearLayout {
    private final ImageView mImage;
    private final TextView mText;
    private int mNormalColor;
    private int mSelectedColor;

    public TintImageTextView(Context context) {
        this(context, null);
    }

    public TintImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        mImage.setImageDrawable(a.getDrawable(0));
        mText.setText(a.getText(1));
        a.recycle();
        mImage.setVisibility(mImage.getDrawable() == null ? GONE : VISIBLE);
        mText.setVisibility(mText.length() == 0 ? GONE : VISIBLE);
    }

    public void setText(String text) {
        mText.setText(text);
        mText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** Label size in sp. */
    public void setTextSize(float sp) {
        mText.setTextSize(sp);
    }

    public void setImageResource(int resId) {
        mImage.setImageResource(resId);
        mImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setColorValue(int normalColor, int selectedColor) {
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        applyTint();
    }

    private void applyTint() {
        int color = isSelected() ? mSelectedColor : mNormalColor;
        if (color == 0) {
            mImage.clearColorFilter();
        } else {
            mImage.setColorFilter(color);
            mText.setTextColor(color);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyTint();
    }
}
