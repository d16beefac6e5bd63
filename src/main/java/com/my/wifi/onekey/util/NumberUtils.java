package com.my.wifi.onekey.util;

import java.text.DecimalFormat;
import java.util.Random;

public class NumberUtils {


    /**
     * 生成随机数
     */
    public static int randomNum(int range, int maxNum) {
        Random rand = new Random();
        // The result lies in range..maxNum inclusive. Example: (5, 10) gives 5 to 10. If maxNum is
        // below range, the result lies in range..2*range-1 instead.
        int max = maxNum - range + 1;
        max = max > 0 ? max : range;
        int randomNum = rand.nextInt(max) + range;
        return randomNum;
    }


    /**
     * 格式化double
     */
    public static String getDoubleNum(double num) {
        // Zero returns null rather than "0.0".
        if (num == 0) {
            return null;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(num);
    }
}
