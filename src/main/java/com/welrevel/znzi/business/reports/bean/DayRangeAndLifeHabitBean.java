/*
 * Wraps a response whose data splits into two parts: a day report and a lifestyle report. The day
 * report carries a plan id and name, a fraction and a DayInfoBean of body readings. The lifestyle
 * report carries its own plan id and name, a lifestyleFraction and a LifeStyleInfoBean of habit
 * items plus a movement list. The tree is read top-down through getters only, and no class here
 * assigns a field. Any level can therefore be null, and each step of a chain such as
 * getData().getDayReport().getDayInfo() needs its own null check.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

/**
 * Here code is a String, not an int as in some sibling response beans. A check against a numeric
 * code must therefore compare text.
 */
public class DayRangeAndLifeHabitBean {
    private String code;
    private String msg;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Container for the two independent report halves. Either one may be null without affecting
     * the other.
     */
    public static class DataBeanX {
        private DayReportBean dayReport;
        private LifeStyleReportBean lifeStyleReport;

        public DayReportBean getDayReport() {
            return dayReport;
        }

        public LifeStyleReportBean getLifeStyleReport() {
            return lifeStyleReport;
        }

        /**
         * Every value here, including fraction, is held as a string. Any score arithmetic or
         * comparison needs parsing first, and a null or non-numeric value fails at that parse.
         */
        public static class DayReportBean {
            private String fraction;
            private String dayReportPlanId;
            private String dayReportPlanName;
            private DayInfoBean dayInfo;

            public String getFraction() {
                return fraction;
            }

            public String getDayReportPlanId() {
                return dayReportPlanId;
            }

            public String getDayReportPlanName() {
                return dayReportPlanName;
            }

            public DayInfoBean getDayInfo() {
                return dayInfo;
            }

            /**
             * Each *IsShow flag is a String, not a boolean. Deciding whether to show a section
             * means comparing text, and a null flag matches no expected value. Weight, bmi and
             * bodyFat are single readings, while bloodPressure, bloodSugar, bloodOxygen,
             * bodyTemperature and dayHeartRate are lists of readings.
             */
            public static class DayInfoBean {
                /**
                 * Only five IsShow flags exist. No flag is declared for bmi, bodyFat or
                 * dayHeartRate, so the flags do not pair one-to-one with the readings below.
                 */
                private String weightIsShow;
                private String bloodPressureIsShow;
                private String bloodSugarIsShow;
                private String bloodOxygenIsShow;
                private String bodyTemperatureIsShow;
                private CommonBean weight;
                private CommonBean bmi;
                private CommonBean bodyFat;
                /**
                 * The getter returns this list itself, not a copy. Changes made through the
                 * returned reference are seen by every later reader of the bean.
                 */
                private List<CommonBean> bloodPressure;
                private List<CommonBean> bloodSugar;
                private List<CommonBean> bloodOxygen;
                private List<CommonBean> bodyTemperature;
                private List<CommonBean> dayHeartRate;

                public String getWeightIsShow() {
                    return weightIsShow;
                }

                public String getBloodPressureIsShow() {
                    return bloodPressureIsShow;
                }

                public String getBloodSugarIsShow() {
                    return bloodSugarIsShow;
                }

                public String getBloodOxygenIsShow() {
                    return bloodOxygenIsShow;
                }

                public String getBodyTemperatureIsShow() {
                    return bodyTemperatureIsShow;
                }

                public CommonBean getWeight() {
                    return weight;
                }

                public CommonBean getBmi() {
                    return bmi;
                }

                public CommonBean getBodyFat() {
                    return bodyFat;
                }

                public List<CommonBean> getBloodPressure() {
                    return bloodPressure;
                }

                public List<CommonBean> getBloodSugar() {
                    return bloodSugar;
                }

                public List<CommonBean> getBloodOxygen() {
                    return bloodOxygen;
                }

                public List<CommonBean> getBodyTemperature() {
                    return bodyTemperature;
                }

                public List<CommonBean> getDayHeartRate() {
                    return dayHeartRate;
                }

                /**
                 * Shared shape for every day reading: value, unit, standard and type, all strings.
                 * The same class serves both the single readings and the list entries. Code that
                 * needs to tell readings within one list apart can only use the type string.
                 */
                public static class CommonBean {
                    private String value;
                    private String unit;
                    private String standard;
                    private String type;

                    public String getValue() {
                        return value;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public String getStandard() {
                        return standard;
                    }

                    public String getType() {
                        return type;
                    }
                }
            }
        }

        /**
         * Mirrors DayReportBean for habits. Note the lower-case s in lifestyleFraction against the
         * capital S in lifeStylePlanId and lifeStylePlanName: accessors follow each field name
         * exactly.
         */
        public static class LifeStyleReportBean {
            private String lifestyleFraction;
            private String lifeStylePlanId;
            private String lifeStylePlanName;
            private LifeStyleInfoBean lifeStyleInfo;

            public String getLifestyleFraction() {
                return lifestyleFraction;
            }

            public String getLifeStylePlanId() {
                return lifeStylePlanId;
            }

            public String getLifeStylePlanName() {
                return lifeStylePlanName;
            }

            public LifeStyleInfoBean getLifeStyleInfo() {
                return lifeStyleInfo;
            }

            /**
             * Nine habit items share ItemBean, while movement alone uses MovementBean with its own
             * list. Any code that walks the habits needs a separate branch for movement.
             */
            public static class LifeStyleInfoBean {
                private ItemBean diet;
                private ItemBean water;
                private ItemBean sunExposure;
                private ItemBean motionExercise;
                private ItemBean smoke;
                private ItemBean beer;
                private ItemBean redWine;
                private ItemBean liquor;
                private ItemBean relationship;
                private MovementBean movement;

                public ItemBean getDiet() {
                    return diet;
                }

                public ItemBean getWater() {
                    return water;
                }

                public ItemBean getSunExposure() {
                    return sunExposure;
                }

                public ItemBean getMotionExercise() {
                    return motionExercise;
                }

                public ItemBean getSmoke() {
                    return smoke;
                }

                public ItemBean getBeer() {
                    return beer;
                }

                public ItemBean getRedWine() {
                    return redWine;
                }

                public ItemBean getLiquor() {
                    return liquor;
                }

                public ItemBean getRelationship() {
                    return relationship;
                }

                public MovementBean getMovement() {
                    return movement;
                }

                /**
                 * Holds one habit's isShow text flag, description, value, unit and standard, all
                 * as strings. smokeStatus exists on every ItemBean but is not tied to the smoke
                 * field, so it reads null unless something sets it on a given item.
                 */
                public static class ItemBean {
                    private String isShow;
                    private String desc;
                    private String value;
                    private String unit;
                    private String standard;
                    private String smokeStatus;

                    public String getIsShow() {
                        return isShow;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public String getValue() {
                        return value;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public String getStandard() {
                        return standard;
                    }

                    public String getSmokeStatus() {
                        return smokeStatus;
                    }
                }

                /**
                 * Wraps a list of per-sport entries. Both the wrapper and its list can be null
                 * independently.
                 */
                public static class MovementBean {
                    private List<DataBean> data;

                    public List<DataBean> getData() {
                        return data;
                    }

                    /**
                     * This DataBean shares its simple name with the DataBean classes nested in
                     * other beans. Code that imports more than one of them must qualify the name.
                     * val1 is a string and needs parsing before numeric use.
                     */
                    public static class DataBean {
                        private String sportName;
                        private String val1;

                        public String getSportName() {
                            return sportName;
                        }

                        public String getVal1() {
                            return val1;
                        }
                    }
                }
            }
        }
    }
}
