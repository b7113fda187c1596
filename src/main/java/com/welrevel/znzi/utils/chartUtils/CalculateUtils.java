package com.welrevel.znzi.utils.chartUtils;

/**
 * Maps values from 0.01 to 1000 onto a 0 to 50 chart scale, with 10 units per decade.
 */
public class CalculateUtils {

    /**
     * 将数据转换为折线图数据（log型）
     */
    public static float changeDataToLogForChart(String data) {
        // Inside a decade the mapping is linear. For example, 5.5 gives (5.5 - 1) / 9 * 10 + 20 = 25.
        // Inputs below 0.01 give 0, inputs of 1000 or more give 50, and non-numeric text throws.
        float retData = 0;
        float inputData = Float.parseFloat(data);
        if (inputData < 0.01) {
            retData = 0;
        } else if (inputData >= 0.01 && inputData < 0.1) {
            retData = (float) ((inputData - 0.01) / 0.09) * 10;
        } else if (inputData >= 0.1 && inputData < 1) {
            retData = (float) ((inputData - 0.1) / 0.9) * 10 + 10;
        } else if (inputData >= 1 && inputData < 10) {
            retData = (float) ((inputData - 1) / 9) * 10 + 20;
        } else if (inputData >= 10 && inputData < 100) {
            retData = (float) ((inputData - 10) / 90) * 10 + 30;
        } else if (inputData >= 100 && inputData < 1000) {
            retData = (float) ((inputData - 100) / 900) * 10 + 40;
        } else {
            retData = 50;
        }

        return retData;
    }

    /**
     * 将折线图数据（log型）转换回原始数值字符串
     */
    public static String changeLogChartDataToString(float data) {
        // This is the inverse per decade, so 25 gives (25 - 20) / 10 * 9 + 1 = 5.5, formatted as
        // "5.50". Inputs outside 0 up to 50, including 50 itself, give "0.00". The format follows
        // the default locale.
        double returnData = 0;
        if (data >= 0 && data < 10) {
            returnData = (float) data / 10 * 0.09 + 0.01;
        } else if (data >= 10 && data < 20) {
            returnData = (data - 10) / 10 * 0.9 + 0.1;
        } else if (data >= 20 && data < 30) {
            returnData = (data - 20) / 10 * 9 + 1;
        } else if (data >= 30 && data < 40) {
            returnData = (data - 30) / 10 * 90 + 10;
        } else if (data >= 40 && data < 50) {
            returnData = (data - 40) / 10 * 900 + 100;
        }

        return String.format("%.2f",returnData);
    }
}
