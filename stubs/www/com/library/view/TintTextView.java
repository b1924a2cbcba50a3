// Stand-in for the maker's library www.com.library: TintTextView, a themed TextView; its own API sets
// or clears the right compound drawable.
package www.com.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TintTextView extends AppCompatTextView {
    public TintTextView(Context context) {
        this(context, null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets (null clears) the right drawable, keeping the others. */
    public void setDrawableRight(Drawable drawable) {
        if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], drawable, d[3]);
    }
}
