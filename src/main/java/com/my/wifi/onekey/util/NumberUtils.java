package com.my.wifi.onekey.util;

import java.text.DecimalFormat;
import java.util.Random;

public class NumberUtils {


    /**
     * 生成随机数
     */
    public static int randomNum(int minNum, int maxNum) {
        Random rand = new Random();
        // The result lies in minNum..maxNum inclusive. Example: (5, 10) gives 5 to 10. If maxNum is
        // below minNum, the result lies in minNum..2*minNum-1 instead.
        int max = maxNum - minNum + 1;
        max = max > 0 ? max : minNum;
        return rand.nextInt(max) + minNum;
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
