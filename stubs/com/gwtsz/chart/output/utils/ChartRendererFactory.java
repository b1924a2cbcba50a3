// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): the K-line drawing
// styles; MyCombinedChart draws the bars in the style ChartConfig holds.
package com.gwtsz.chart.output.utils;

public class ChartRendererFactory {

    /** In the order of the style menu (position == typeId). */
    public enum ChartRendererType {
        CANDLE_STICK, OHLC, LINE;

        public int typeId() {
            return ordinal();
        }

        /** The style of that id; candlesticks for an unknown id. */
        public static ChartRendererType getType(int typeId) {
            for (ChartRendererType type : values()) {
                if (type.typeId() == typeId) {
                    return type;
                }
            }
            return CANDLE_STICK;
        }
    }
}
