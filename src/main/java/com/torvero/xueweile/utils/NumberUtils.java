/*
 * Static helpers that round a double or format it as display text.
 */
package com.torvero.xueweile.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Rounds by formatting to two decimals and parsing back, e.g. 3.14159 gives 3.14.
     */
    public static double doubleToString(double fee){

        DecimalFormat decimalFormat=new DecimalFormat("0.00");//保留两位小数

        return  Double.parseDouble(decimalFormat.format(fee));

    }
    public static String doubleString(double fee){

        // The grouping size is the count of digits after the last comma (nine here), so 1234.5
        // formats as 1234.50.
        DecimalFormat decimalFormat=new DecimalFormat("#,########0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

        return  decimalFormat.format(fee);//format 返回的是字符串

    }

    public static String killling(double fee) {
        int temp = (int) fee;
        // Whole values print with no decimal part, e.g. 5.0 gives "5". A value beyond int range
        // fails this test and keeps Double's own text, e.g. 1e10 gives "1.0E10".
        if (fee == temp) {
            return String.valueOf(temp);
        } else {
            String t = String.valueOf(fee);
            if (t.endsWith("0") && !t.contains("E")) {
                return t.substring(0, t.length() - 1);
            } else {
                return String.valueOf(fee);
            }
        }
    }

}
