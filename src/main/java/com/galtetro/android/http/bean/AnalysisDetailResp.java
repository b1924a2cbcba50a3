package com.galtetro.android.http.bean;

import java.util.List;

public class AnalysisDetailResp {
    List<MovingAverageBean> movingAverage;
    List<PivotPointBean> pivotPoint;
    TechStudiesInnerWrapBean techStudiesInnerWrap;
    List<TechnicalIndicatorsBean> technicalIndicators;

    public List<MovingAverageBean> getMovingAverage() {
        return movingAverage;
    }

    public List<PivotPointBean> getPivotPoint() {
        return pivotPoint;
    }

    public TechStudiesInnerWrapBean getTechStudiesInnerWrap() {
        return techStudiesInnerWrap;
    }

    public List<TechnicalIndicatorsBean> getTechnicalIndicators() {
        return technicalIndicators;
    }

    public static class MovingAverageBean {
        String name;
        Operate1Bean operate1;
        Operate2Bean operate2;

        public String getName() {
            return name;
        }

        public Operate1Bean getOperate1() {
            return operate1;
        }

        public Operate2Bean getOperate2() {
            return operate2;
        }

        public static class Operate1Bean {
            String value;
            String name;

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }

        public static class Operate2Bean {
            String value;
            String name;

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class PivotPointBean {
        String a1;
        String a2;
        String a3;
        String a4;
        String a5;
        String a6;
        String a7;

        public String getA1() {
            return a1;
        }

        public String getA2() {
            return a2;
        }

        public String getA3() {
            return a3;
        }

        public String getA4() {
            return a4;
        }

        public String getA5() {
            return a5;
        }

        public String getA6() {
            return a6;
        }

        public String getA7() {
            return a7;
        }
    }

    public static class TechStudiesInnerWrapBean {
        TechStudiesInnerWrapBean.MovingaverageBean movingaverage;
        SummarizeBean summarize;
        TechStudiesInnerWrapBean.TechnicalindicatorsBean technicalindicators;

        public TechStudiesInnerWrapBean.MovingaverageBean getMovingaverage() {
            return movingaverage;
        }

        public SummarizeBean getSummarize() {
            return summarize;
        }

        public TechStudiesInnerWrapBean.TechnicalindicatorsBean getTechnicalindicators() {
            return technicalindicators;
        }

        public static class SummarizeBean {
            String name;

            public String getName() {
                return name;
            }
        }

        public static class MovingaverageBean {
            String maBuy;
            String maSell;
            String name;

            public String getMaBuy() {
                return maBuy;
            }

            public String getMaSell() {
                return maSell;
            }

            public String getName() {
                return name;
            }
        }

        public static class TechnicalindicatorsBean {
            String name;
            String tiBuy;
            String tiSell;

            public String getName() {
                return name;
            }

            public String getTiBuy() {
                return tiBuy;
            }

            public String getTiSell() {
                return tiSell;
            }
        }
    }

    public static class TechnicalIndicatorsBean {
        String name;
        OperateBean operate;
        String value;

        public String getName() {
            return name;
        }

        public OperateBean getOperate() {
            return operate;
        }

        public String getValue() {
            return value;
        }

        public static class OperateBean {
            String value;

            public String getValue() {
                return value;
            }
        }
    }
}
