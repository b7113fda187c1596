/*
 * Converts measurement records from the server into display rows, choosing the field mapping by a
 * measurement-type code passed as a string. Callers get the shared instance and pass the raw list
 * and the type code to processBloodDayBean, which returns one BloodDayBean for each input record,
 * in input order. Blood-pressure records also pass their description code through
 * getDescribeFromBloodPressure to get a status code.
 */
package com.welrevel.znzi.business.phy.other;

import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.business.Behavior.other.PlanDataParser;
import com.welrevel.znzi.business.phy.bean.BloodDayBean;
import com.welrevel.znzi.business.phy.bean.BloodSourceDayBean;

import java.util.ArrayList;
import java.util.List;

public class PhyDataParser {

    private PhyDataParser() {
    }

    private static volatile PhyDataParser sInstance = null;

    /**
     * Creates the instance lazily; the volatile field and the second null check inside the
     * synchronized block let racing threads all see one fully built object.
     */
    public static PhyDataParser getInstance() {
        if (sInstance == null) {
            synchronized (PlanDataParser.class) {
                if (sInstance == null) {
                    sInstance = new PhyDataParser();
                }
            }
        }
        return sInstance;
    }

    /**
     * 按测量类型处理测量数据
     *
     * @param mBloodDayBeans
     */
    public List<BloodDayBean> processBloodDayBean(List<BloodSourceDayBean.DataBean> mBloodDayBeans, String isMeasure){
        // If ListUtils reports the input empty, the method returns null rather than an empty list,
        // so callers must null-check the result; a type code that matches no branch yields an
        // empty list instead.
        if (!ListUtils.isEmpty(mBloodDayBeans)){
            List<BloodDayBean> data = new ArrayList<>();
            if ("1".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                    // Type 1 joins the time and the remark with one space, so time 08:30 and
                    // remark X give "08:30 X", and an empty string fills the next argument.
                    data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getBloodSugar(),
                            mBloodDayBean.getUnit(), mBloodDayBean.getDescribe(),
                            mBloodDayBean.getMeasureTime() + " " + mBloodDayBean.getBloodSugarRemark(), "",
                            mBloodDayBean.getFastingOrAfterMeal()));
                }
            } else if ("2".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayPressure : mBloodDayBeans) {
                    // Type 2 joins the two pressure readings as high/low, so 120 and 80 give
                    // "120/80". It passes the converted status code and the raw description code,
                    // then copies the second reading's value, unit, status and taking flag through
                    // setters.
                    BloodDayBean bloodDayBean = new BloodDayBean(mBloodDayPressure.getId(),
                            mBloodDayPressure.getBloodPressureHigh() + "/" + mBloodDayPressure.getBloodPressureLow(),
                            mBloodDayPressure.getUnit(), getDescribeFromBloodPressure(mBloodDayPressure.getDescribe()),
                            mBloodDayPressure.getMeasureTime(),mBloodDayPressure.getDescribe());
                    bloodDayBean.setNum2(mBloodDayPressure.getVal1());
                    bloodDayBean.setUnit2(mBloodDayPressure.getUnit2());
                    bloodDayBean.setStatus2(mBloodDayPressure.getDescribe2());
                    bloodDayBean.setVal2(mBloodDayPressure.getVal2());
                    bloodDayBean.setIsTaking(mBloodDayPressure.getIsTaking());
                    data.add(bloodDayBean);
                }
            } else if ("3".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                    data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getBloodOxygen(),
                            mBloodDayBean.getUnit(), mBloodDayBean.getDescribe(),
                            mBloodDayBean.getMeasureTime()));
                }
            } else if ("15".equals(isMeasure)) {
                // Types 15, 14 and 13 map the same way: val1 becomes the value and the description
                // is passed twice.
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                    data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getVal1(),
                            mBloodDayBean.getUnit(), mBloodDayBean.getDescribe(),
                            mBloodDayBean.getMeasureTime(), mBloodDayBean.getDescribe()));
                }
            } else if ("14".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                    data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getVal1(),
                            mBloodDayBean.getUnit(), mBloodDayBean.getDescribe(),
                            mBloodDayBean.getMeasureTime(), mBloodDayBean.getDescribe()));
                }
            } else if ("13".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                    data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getVal1(),
                            mBloodDayBean.getUnit(), mBloodDayBean.getDescribe(),
                            mBloodDayBean.getMeasureTime(), mBloodDayBean.getDescribe()));
                }
            } else if ("18".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                    // Type 18 lists val4 down to val1, so val4 5, val3 6, val2 7 and val1 8 give
                    // "5/6/7/8", and the statuses are joined in the same order. The time comes
                    // from getDate, and the last argument is val1's status alone.
                    data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getVal4()+"/"+mBloodDayBean.getVal3()+"/"+mBloodDayBean.getVal2()+"/"+mBloodDayBean.getVal1(),
                            mBloodDayBean.getUnit(), mBloodDayBean.getVal4_status()+"/"+mBloodDayBean.getVal3_status()+"/"+mBloodDayBean.getVal2_status()+"/"+mBloodDayBean.getVal1_status(),
                            mBloodDayBean.getDate(), mBloodDayBean.getVal1_status()));
                }
            } else if ("19".equals(isMeasure)) {
                for (BloodSourceDayBean.DataBean mBloodDayBean : mBloodDayBeans) {
                        // Type 19 passes val1's status as both the description and the last
                        // argument, and uses the date in place of a measure time.
                        data.add(new BloodDayBean(mBloodDayBean.getId(), mBloodDayBean.getVal1(),
                                mBloodDayBean.getUnit(), mBloodDayBean.getVal1_status(),
                                mBloodDayBean.getDate(), mBloodDayBean.getVal1_status()));
                }
            }
            return data;
        }
        return null;
    }
    /**
     * 将血压描述码换算为状态码
     */
    private String getDescribeFromBloodPressure(String describe) {
        // Codes 1 and 2 map to 3, code 8 maps to 1, and any other code maps to 2, so "5" gives
        // "2". describe must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (describe) {
            case "1":
            case "2":
                return "3";
            case "8":
                return "1";
            default:
                return "2";
        }
    }
}
