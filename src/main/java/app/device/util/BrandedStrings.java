/*
 * Loads string resources and replaces the literal ${XTC} placeholder with a brand name chosen by
 * device region. Single strings and arrays both go through replaceBrandName, so a plain string can
 * also be branded directly.
 */
package app.device.util;

import android.content.Context;

public class BrandedStrings
{
    public static String getBrandedString(Context context, int resId)
    {
        String str = context.getString(resId);
        return replaceBrandName(str);
    }
    
    public static String[] getBrandedStringArray(Context context, int resId)
    {
        String[] aryStr = context.getResources().getStringArray(resId);
        for (int i = 0; i < aryStr.length; i++)
        {
            aryStr[i] = replaceBrandName(aryStr[i]);
        }
        return aryStr;
    }
    
    public static String replaceBrandName(String str)
    {
        // The pattern escapes $ and braces because replaceAll takes a regex. CN, HK and TW get the
        // Chinese brand text, and any region failing all three checks gets the English text.
        if (DeviceInfo.isRegion("CN") || DeviceInfo.isRegion("HK") || DeviceInfo.isRegion("TW"))
            return str.replaceAll("\\$\\{XTC\\}", "示例品牌");
        return str.replaceAll("\\$\\{XTC\\}", "Example Brand");
    }
}
