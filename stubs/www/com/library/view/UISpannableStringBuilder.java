// Stand-in for the maker's library www.com.library: UISpannableStringBuilder, which builds coloured
// text runs for labels.
package www.com.library.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public class UISpannableStringBuilder {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public void reset() {
        mBuilder.clear();
        mBuilder.clearSpans();
    }

    public SpannableStringBuilder getBuilder() {
        return mBuilder;
    }

    /** Appends the text in the given text colour. */
    public void setForegroundColorSpanString(String text, int color) {
        append(text, new ForegroundColorSpan(color));
    }

    /** Appends the text on the given background colour. */
    public void setBackgroundColorSpanString(String text, int color) {
        append(text, new BackgroundColorSpan(color));
    }

    private void append(String text, Object span) {
        if (text == null || text.isEmpty()) return;
        int start = mBuilder.length();
        mBuilder.append(text);
        mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
