// Stand-in for the ZHConverter facade (com.spreada.utils.chinese.ZHConverter): Chinese traditional/simplified
// conversion, done by the served zhconverter library (com.github.nobodxbodon.zhconverter).
package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

public class ZHConverter {
    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;

    private static final ZHConverter[] INSTANCES = {new ZHConverter(简繁转换类.目标.繁体), new ZHConverter(简繁转换类.目标.简体)};

    private final 简繁转换类.目标 target;

    private ZHConverter(简繁转换类.目标 target) {
        this.target = target;
    }

    /** The converter to traditional (TRADITIONAL) or to simplified (SIMPLIFIED) characters. */
    public static ZHConverter getInstance(int converterType) {
        return INSTANCES[converterType];
    }

    public String convert(String in) {
        return 简繁转换类.转换(in, target);
    }
}
