/*
 * Holds one set of theme colors read from the current activity's theme and applies them to price
 * text, arrows and backgrounds. The first instance() call picks the mode from the saved color
 * preference: "greenRed" runs DefaultColorTheme, and any other value runs changeColorTheme. Both
 * loaders read the same ATTRS array. They differ only in which chart color becomes rise and which
 * becomes fall, in the isGreenRise flag, and in the flag passed to ChartThemeUtil. The price
 * setters read RiseColor, FallColor, IdleColor and isGreenRise at call time, so a mode switch
 * affects only views styled after the loader runs.
 */
package com.galtetro.android.utils;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gwtsz.chart.output.utils.ChartThemeUtil;
import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;

import www.com.library.app.AppActivities;

public class ColorThemeUtil {
    private static ColorThemeUtil mInstance;

    /**
     * Colors are loaded only when the instance is created, and later calls return it unchanged, so
     * switching modes means calling DefaultColorTheme or changeColorTheme on the returned object.
     */
    public static ColorThemeUtil instance() {
        if (mInstance == null) {
            mInstance = new ColorThemeUtil();
            if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                mInstance.DefaultColorTheme();
            } else {
                mInstance.changeColorTheme();
            }
        }
        return mInstance;
    }

    /**
     * The order here is the contract with both loaders: 0-19 are theme_color_a to t, 20-22
     * chart_a/b/c, 23 chart_k, 24-26 chart_ap/bp/cp, 27-28 gdpage_lip, 29 transparent, 30 the
     * dialog drawable, 31-32 trade buy/sell, 33-35 code_a/b/c, 36 gray and 37 iconbg; inserting an
     * attribute shifts every later index.
     */
    private static final int[] ATTRS = {R.attr.theme_color_a, R.attr.theme_color_b,
            R.attr.theme_color_c, R.attr.theme_color_d, R.attr.theme_color_e, R.attr.theme_color_f, R.attr.theme_color_g,
            R.attr.theme_color_h, R.attr.theme_color_i, R.attr.theme_color_j, R.attr.theme_color_k, R.attr.theme_color_l,
            R.attr.theme_color_m, R.attr.theme_color_n, R.attr.theme_color_o, R.attr.theme_color_p, R.attr.theme_color_q,
            R.attr.theme_color_r, R.attr.theme_color_s, R.attr.theme_color_t,
            R.attr.theme_color_chart_a, R.attr.theme_color_chart_b, R.attr.theme_color_chart_c, R.attr.theme_color_chart_k,
            R.attr.theme_color_chart_ap, R.attr.theme_color_chart_bp, R.attr.theme_color_chart_cp,
            R.attr.theme_color_gdpage_lip, R.attr.theme_color_gdpage_lip_p, R.attr.theme_transparent,
            R.attr.theme_dialog_btn_bg_selector,
            R.attr.theme_color_trade_buy, R.attr.theme_color_trade_sell,
            R.attr.theme_color_code_a, R.attr.theme_color_code_b, R.attr.theme_color_code_c,
            R.attr.theme_color_gray,
            R.attr.theme_color_iconbg,

    };

    /**
     * These are resolved color ints, not resource ids, filled by whichever loader ran last;
     * RiseColor, FallColor and IdleColor come from the chart_a/b/c attributes, and color_red
     * reuses index 21.
     */
    public int color_a, color_b, color_c, color_d, color_e, color_f, color_g, color_h, color_i, color_j, color_k, color_l,
            color_m, color_n, color_o, color_p, color_q, color_r, color_s, color_t,
            RiseColor, IdleColor, FallColor,
            color_chart_k, color_chart_ap, color_chart_bp, color_chart_cp,
            color_gdpage_lip, color_gdpage_lip_p, transparent, color_trade_buy, color_trade_sell,
            color_code_a, color_code_b, color_code_c, color_gray,
            color_iconbg,
            color_red;
    public Drawable dialog_btn_bg_selector;
    /**
     * This is true after DefaultColorTheme and false after changeColorTheme; the drawable pickers
     * below use it to swap rise and fall artwork.
     */
    public boolean isGreenRise = true;

    /**
     * Maps theme_color_chart_a to rise and chart_b to fall, and passes true to
     * ChartThemeUtil.setColorConfig, where changeColorTheme passes false.
     */
    public void DefaultColorTheme() {
        ChartThemeUtil.instance().setColorConfig(true);

        // Attributes resolve against the current activity's theme, and getColor falls back to 0
        // (fully transparent) for any attribute that theme does not define.
        TypedArray typedArray = AppActivities.getSingleton().currentActivity().obtainStyledAttributes(ATTRS);
        color_a = typedArray.getColor(0, 0);
        color_b = typedArray.getColor(1, 0);
        color_c = typedArray.getColor(2, 0);
        color_d = typedArray.getColor(3, 0);
        color_e = typedArray.getColor(4, 0);
        color_f = typedArray.getColor(5, 0);
        color_g = typedArray.getColor(6, 0);
        color_h = typedArray.getColor(7, 0);
        color_i = typedArray.getColor(8, 0);
        color_j = typedArray.getColor(9, 0);
        color_k = typedArray.getColor(10, 0);
        color_l = typedArray.getColor(11, 0);
        color_m = typedArray.getColor(12, 0);
        color_n = typedArray.getColor(13, 0);
        color_o = typedArray.getColor(14, 0);
        color_p = typedArray.getColor(15, 0);
        color_q = typedArray.getColor(16, 0);
        color_r = typedArray.getColor(17, 0);
        color_s = typedArray.getColor(18, 0);
        color_t = typedArray.getColor(19, 0);
        // In the green-rise mapping, index 20 is rise, 21 is fall and 22 is idle; changeColorTheme
        // swaps only 20 and 21.
        RiseColor = typedArray.getColor(20, 0);
        FallColor = typedArray.getColor(21, 0);
        IdleColor = typedArray.getColor(22, 0);
        color_chart_k = typedArray.getColor(23, 0);
        color_chart_ap = typedArray.getColor(24, 0);
        color_chart_bp = typedArray.getColor(25, 0);
        color_chart_cp = typedArray.getColor(26, 0);
        color_gdpage_lip = typedArray.getColor(27, 0);
        color_gdpage_lip_p = typedArray.getColor(28, 0);
        transparent = typedArray.getColor(29, 0);
        // getDrawable takes no default, so this is null when the theme leaves the attribute unset.
        dialog_btn_bg_selector = typedArray.getDrawable(30);
        color_trade_buy = typedArray.getColor(31, 0);
        color_trade_sell = typedArray.getColor(32, 0);
        color_code_a = typedArray.getColor(33, 0);
        color_code_b = typedArray.getColor(34, 0);
        color_code_c = typedArray.getColor(35, 0);
        color_gray = typedArray.getColor(36, 0);
        color_iconbg = typedArray.getColor(37, 0);
        // Index 21 is theme_color_chart_b, so here color_red equals FallColor, while in
        // changeColorTheme it equals RiseColor.
        color_red = typedArray.getColor(21, 0);
        isGreenRise = true;
        // Recycling comes last because the TypedArray must not be read after it is returned to the
        // pool.
        typedArray.recycle();
    }

    /**
     * Makes the same reads as DefaultColorTheme but with rise and fall swapped, and passes false
     * to ChartThemeUtil.
     */
    public void changeColorTheme() {
        ChartThemeUtil.instance().setColorConfig(false);

        TypedArray typedArray = AppActivities.getSingleton().currentActivity().obtainStyledAttributes(ATTRS);
        color_a = typedArray.getColor(0, 0);
        color_b = typedArray.getColor(1, 0);
        color_c = typedArray.getColor(2, 0);
        color_d = typedArray.getColor(3, 0);
        color_e = typedArray.getColor(4, 0);
        color_f = typedArray.getColor(5, 0);
        color_g = typedArray.getColor(6, 0);
        color_h = typedArray.getColor(7, 0);
        color_i = typedArray.getColor(8, 0);
        color_j = typedArray.getColor(9, 0);
        color_k = typedArray.getColor(10, 0);
        color_l = typedArray.getColor(11, 0);
        color_m = typedArray.getColor(12, 0);
        color_n = typedArray.getColor(13, 0);
        color_o = typedArray.getColor(14, 0);
        color_p = typedArray.getColor(15, 0);
        color_q = typedArray.getColor(16, 0);
        color_r = typedArray.getColor(17, 0);
        color_s = typedArray.getColor(18, 0);
        color_t = typedArray.getColor(19, 0);
        // Index 20 now becomes FallColor and index 21 becomes RiseColor.
        FallColor = typedArray.getColor(20, 0);
        RiseColor = typedArray.getColor(21, 0);
        IdleColor = typedArray.getColor(22, 0);
        color_chart_k = typedArray.getColor(23, 0);
        color_chart_ap = typedArray.getColor(24, 0);
        color_chart_bp = typedArray.getColor(25, 0);
        color_chart_cp = typedArray.getColor(26, 0);
        color_gdpage_lip = typedArray.getColor(27, 0);
        color_gdpage_lip_p = typedArray.getColor(28, 0);
        transparent = typedArray.getColor(29, 0);
        dialog_btn_bg_selector = typedArray.getDrawable(30);
        color_trade_buy = typedArray.getColor(31, 0);
        color_trade_sell = typedArray.getColor(32, 0);
        color_code_a = typedArray.getColor(33, 0);
        color_code_b = typedArray.getColor(34, 0);
        color_code_c = typedArray.getColor(35, 0);
        color_gray = typedArray.getColor(36, 0);
        color_iconbg = typedArray.getColor(37, 0);
        color_red = typedArray.getColor(21, 0);
        isGreenRise = false;
        typedArray.recycle();
    }

    /**
     * Level 1 means rise and -1 means fall; 0 and every other value give IdleColor. Example: after
     * DefaultColorTheme, level 1 returns the color of theme_color_chart_a.
     */
    public int getPriceColor(int level) {
        int res = IdleColor;
        switch (level) {
            case 1:
                res = RiseColor;
                break;
            case -1:
                res = FallColor;
                break;
            case 0:
                res = IdleColor;
                break;
        }
        return res;
    }

    /**
     * Returns a color resource id, not a color int, so callers must resolve it. In green-rise
     * mode, 1 maps to color_chart_a and -1 to color_chart_b, and the other mode swaps them; any
     * other level gives color_chart_c.
     */
    public int getPriceBg(int level) {
        int res;
        switch (level) {
            case 1:
                res = isGreenRise ? R.color.color_chart_a : R.color.color_chart_b;
                break;
            case -1:
                res = isGreenRise ? R.color.color_chart_b : R.color.color_chart_a;
                break;
            default:
                res = R.color.color_chart_c;
        }
        return res;
    }

    /**
     * Returns drawable ids for -1, 0 and 1, swapping the two ripples when isGreenRise is false;
     * any other level returns the color resource color_f instead.
     */
    public int getNewPriceBg(int level) {
        int res;
        switch (level) {
            case 1:
                res = isGreenRise ? R.drawable.ripple_green_down : R.drawable.ripple_red_up;
                break;
            case -1:
                res = isGreenRise ? R.drawable.ripple_red_up : R.drawable.ripple_green_down;
                break;
            case 0:
                res = R.drawable.border_bottom_ripple;
                break;
            default:
                res = R.color.color_f;
        }
        return res;
    }

    /**
     * Sets the text color only and leaves any compound drawable as it is.
     */
    public void setPriceColor(TextView tv, int level) {
        int res = getPriceColor(level);
        tv.setTextColor(res);
    }

    /**
     * changeType 1 forces the neutral icon whatever the level, though the text color still follows
     * the level. Otherwise the icon tracks the level, using the opp variants when isGreenRise is
     * false. Example: level -1, changeType 0 and isGreenRise false give a_price_opp_down.
     */
    public void setPriceColor(TextView tv, int level, int changeType, boolean isHorizontal) {
        int res = getPriceColor(level);
        int drawable = R.mipmap.a_price_standand;
        if (changeType != 1) {
            drawable = level == 1 ? R.mipmap.a_price_up : level == -1 ? R.mipmap.a_price_down : R.mipmap.a_price_standand;
            if (level == 1 && !isGreenRise)
                drawable = R.mipmap.a_price_opp_up;
            if (level == -1 && !isGreenRise)
                drawable = R.mipmap.a_price_opp_down;
        }
        tv.setTextColor(res);
        // Zero means no drawable, so this call replaces all four compound drawables and keeps only
        // the arrow, placed on the right when horizontal and on the left otherwise.
        if (isHorizontal)
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        else
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * Uses the same selection as the four-argument setPriceColor but with the large arrow set,
     * where a_bigarrow_switch_stay is the neutral icon.
     */
    public void setNewPriceColor(TextView tv, int level, int changeType, boolean isHorizontal) {
        int res = getPriceColor(level);
        int drawable = R.mipmap.a_bigarrow_switch_stay;
        if (changeType != 1) {
            drawable = level == 1 ? R.mipmap.a_bigarrow_up : level == -1 ? R.mipmap.a_bigarrow_down : R.mipmap.a_bigarrow_switch_stay;
            if (level == 1 && !isGreenRise)
                drawable = R.mipmap.a_bigarrow_switch_up;
            if (level == -1 && !isGreenRise)
                drawable = R.mipmap.a_bigarrow_switch_down;
        }
        tv.setTextColor(res);
        if (isHorizontal)
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        else
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * changeType 1, or any level other than 1 and -1, leaves the stay arrow; the switch arrows
     * replace the plain ones when isGreenRise is false.
     */
    public void setPriceArrowColor(ImageView iv, int level, int changeType) {
        int res = R.mipmap.a_bigarrow_switch_stay;
        if (changeType != 1) {
            switch (level) {
                case 1:
                    res = isGreenRise ? R.mipmap.a_bigarrow_up : R.mipmap.a_bigarrow_switch_up;
                    break;
                case -1:
                    res = isGreenRise ? R.mipmap.a_bigarrow_down : R.mipmap.a_bigarrow_switch_down;
                    break;
            }
        }
        iv.setImageResource(res);
    }

    /**
     * Chooses a left or right background by isRight and swaps the rise and drop backgrounds when
     * isGreenRise is false; the white up and down icons depend only on the level.
     */
    public void setTradePriceColor(View view, ImageView iv, int level, boolean isRight) {
        int res = 0;
        int iconRes = R.mipmap.a_price_standand;
        // A level outside -1..1 keeps res at 0, and setBackgroundResource(0) removes the view's
        // background, while the icon stays a_price_standand.
        switch (level) {
            case 1:
                res = isRight ? (isGreenRise ? R.drawable.trade_right_price_rise_bg : R.drawable.trade_right_price_drop_bg) : (isGreenRise ? R.drawable.trade_left_price_rise_bg : R.drawable.trade_left_price_drop_bg);
                iconRes = R.mipmap.a_price_white_up;
                break;
            case -1:
                res = isRight ? (isGreenRise ? R.drawable.trade_right_price_drop_bg : R.drawable.trade_right_price_rise_bg) : (isGreenRise ? R.drawable.trade_left_price_drop_bg : R.drawable.trade_left_price_rise_bg);
                iconRes = R.mipmap.a_price_white_down;
                break;
            case 0:
                res = isRight ? R.drawable.trade_right_price_unchange_bg : R.drawable.trade_left_price_unchange_bg;
                break;
        }
        view.setBackgroundResource(res);
        iv.setImageResource(iconRes);
    }

    /**
     * Sets the icon only, with no dependence on the mode: 1 and -1 pick the white arrows, and
     * anything else picks the standard icon.
     */
    public void setTradePriceColor(ImageView iv, int level) {
        int iconRes = R.mipmap.a_price_standand;
        switch (level) {
            case 1:
                iconRes = R.mipmap.a_price_white_up;
                break;
            case -1:
                iconRes = R.mipmap.a_price_white_down;
                break;
        }

        iv.setImageResource(iconRes);
    }

}
