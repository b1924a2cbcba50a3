// Stand-in for the maker's library www.com.library: TintLinearLayout (the app uses it as a plain
// LinearLayout).
package www.com.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout {
    public TintLinearLayout(Context context) {
        this(context, null);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
