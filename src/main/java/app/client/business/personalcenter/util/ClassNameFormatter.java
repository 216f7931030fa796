/*
 * Formats a grade number or class number into display text, using string resources whose format
 * takes that number as its only argument.
 */
package app.client.business.personalcenter.util;

import android.content.Context;

import personalcenter.R;

/**
 * Texts of a class's grade and class numbers.
 */
public class ClassNameFormatter {

    public static String getGradeName(Context context, int grade) {
        return context.getString(R.string.string_grade_format, grade);
    }

    public static String getClassName(Context context, int classes) {
        return context.getString(R.string.string_class_format, classes);
    }
}
