// Stand-in for the maker's library www.com.library: PriceTextView, a price label that enlarges the
// digits named by the product's "ZoomRule" ("a#b": b characters starting a+1 characters from the end).
package www.com.library.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PriceTextView extends AppCompatTextView {
    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the price; with zoom true and a valid rule the ruled digits are drawn larger. */
    public void updateWithPrice(String price, String zoomRule, boolean zoom) {
        if (price == null) price = "";
        SpannableString text = new SpannableString(price);
        String[] rule = zoomRule == null ? new String[0] : zoomRule.split("#");
        if (zoom && rule.length == 2) {
            try {
                int start = price.length() - Integer.parseInt(rule[0].trim()) - 1;
                int end = Math.min(price.length(), start + Integer.parseInt(rule[1].trim()));
                if (start >= 0 && end > start) text.setSpan(new RelativeSizeSpan(1.4f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                // no valid rule: plain price
            }
        }
        setText(text);
    }
}
