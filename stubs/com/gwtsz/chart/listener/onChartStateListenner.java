// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the callbacks of
// MyCombinedChart (K-line main chart and sub-chart): visible range, paging, cursor, indicators, touches.
package com.gwtsz.chart.listener;

import android.view.MotionEvent;

import com.gwtsz.chart.highlight.Highlight;
import com.gwtsz.chart.output.utils.GTTKDataModel;

public interface onChartStateListenner {
    /** Dates of the first and last visible bars. */
    void onResultData(String pStart, String pEend);

    /** Scrolled past the oldest bar: older bars before this bar time (s) are wanted. */
    void updata(int fristTime);

    /** Not called by this stand-in. */
    void onRespon(int errorCode, int num);

    /** The cursor moved to a bar: its close and the bar. */
    void onDrawCursor(double price, GTTKDataModel model);

    /** The sub-chart was tapped: show its next indicator. */
    void onNextIndictor();

    void onShowCursor(boolean enabled);

    /** Index (in the bar list) whose indicator values are to be shown. */
    void onUpdateIndictor(int curOffset);

    void onHideCursor();

    /** Whether the newest bar is scrolled out of view on the right. */
    void onShowRightArrow(boolean hasShow);

    /** The cursor's highlight, to be mirrored on the other chart. */
    void onHighlightValue(Highlight[] highlights);

    void onTouch(MotionEvent event);
}
