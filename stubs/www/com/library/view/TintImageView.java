// Stand-in for the maker's library www.com.library: TintImageView, an ImageView whose drawable is
// tinted with a normal/selected colour pair (0: no tint in that state).
package www.com.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TintImageView extends AppCompatImageView {
    private int mNormalColor;
    private int mSelectedColor;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorValue(int normalColor, int selectedColor) {
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        applyTint();
    }

    private void applyTint() {
        int color = isSelected() ? mSelectedColor : mNormalColor;
        if (color == 0) clearColorFilter();
        else setColorFilter(color);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyTint();
    }
}
