package com.brirevan.plugin.personal.util;

import java.text.DecimalFormat;

public class VLogUtil {

    public static String convertToShowCount(int num)
    {
        // Examples: 999 gives "999", 1500 gives "1.5k", 9960 gives "1.0w", 12345 gives "1.2w", and
        // anything from 100000 up gives "10w+". Negative numbers are returned as they are.
        if(num<1000)
        {
            return String.valueOf(num);
        }else if(num<9950)
        {
            return division(num, 1000)+"k";
        }else if(num<100000)
        {
            return division(num, 10000)+"w";
        }else{
            return "10w+";
        }
    }

    //num1/num2并保留1位小数, 用于展示视频个数
    public static String division(int num1,int num2)
    {
        DecimalFormat numberFormat = new DecimalFormat("0.0");
        return numberFormat.format((float)num1 / (float)num2);
    }
}
