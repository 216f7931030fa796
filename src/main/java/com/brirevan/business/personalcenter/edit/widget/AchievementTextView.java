/*
 * Shows an achievement condition, optionally with a unit on a second line, picking font sizes from
 * the condition's length and from which of four setters is called. Each setter logs its arguments
 * and returns without changes when the condition is empty. Otherwise it replaces the size and text
 * together, and every setter except setScaledText also resets line spacing. With a unit, spacing
 * shrinks to 0.8 so the two lines sit closer. Sizes passed to setTextSize are in sp, TextView's
 * default unit.
 */
package com.brirevan.business.personalcenter.edit.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brirevan.log.LogUtil;

public class AchievementTextView extends TextView{

    public static final String TAG = "AchievementTextView";

    public AchievementTextView(Context context) {
        this(context, null);
    }

    public AchievementTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AchievementTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

        public AchievementTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public void setConditionText(String condition, String unit) {
        LogUtil.i(TAG, "setText condition = " + condition + " unit = " + unit);
        // An empty or null condition leaves the previous text, size and spacing untouched.
        if(TextUtils.isEmpty(condition)) {
            return;
        }

        if(TextUtils.isEmpty(unit)) {
            setLineSpacing(0f, 1f);
            // "10" (two characters) gets 10sp and "100" gets 8sp.
            setTextSize(condition.length() <= 2 ? 10 : 8);
            super.setText(condition);
        }else {
            setLineSpacing(0, 0.8f);
            setTextSize(8);
            // Condition and unit are split by a newline and share one 8sp size.
            super.setText(new SpannableString(condition + "\n" + unit));
        }
    }

    /**
     * 按比例缩放显示条件和单位的字号
     */
    public void setScaledText(String condition, String unit, float scaleRate) {
        LogUtil.i(TAG, "setText condition = " + condition + " unit = " + unit);
        if(TextUtils.isEmpty(condition)) {
            return;
        }

        // Line spacing is not set here, so it keeps whatever a previous call left.
        if(TextUtils.isEmpty(unit)) {
            // With scaleRate 1.5, "7" gets 15sp and "365" gets 9sp.
            setTextSize(condition.length() <= 2 ? 10 * scaleRate : 6 * scaleRate);
            super.setText(condition);
        }else {
            SpannableString spannableString = new SpannableString(condition + "\n" + unit);
            int conditionSpanLength = condition.length();
            // Sizes here come from spans in dp (the true flag), not from setTextSize. The int cast
            // truncates: scale 1.5 gives 13dp, not 13.5.
            spannableString.setSpan(new AbsoluteSizeSpan((int) (9 * scaleRate), true), 0, conditionSpanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Starting at length + 1 skips the newline, so for "30\nkm" the unit span covers
            // characters 3 to 5.
            spannableString.setSpan(new AbsoluteSizeSpan((int) (6 * scaleRate), true), conditionSpanLength + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(spannableString);
        }
    }

    public void setConditionTextSmall(String condition, String unit) {
        LogUtil.i(TAG, "setText condition = " + condition + " unit = " + unit);
        if(TextUtils.isEmpty(condition)) {
            return;
        }

        if(TextUtils.isEmpty(unit)) {
            setLineSpacing(0f, 1f);
            setTextSize(condition.length() <= 2 ? 10 : 5.5f);
            super.setText(condition);
        }else {
            setLineSpacing(0, 0.8f);
            SpannableString spannableString = new SpannableString(condition + " \n" + unit);
            setTextSize(5.5f);
            super.setText(spannableString);
        }
    }

    public void setConditionTextCompact(String condition, String unit) {
        LogUtil.i(TAG, "setText condition = " + condition + " unit = " + unit);
        if(TextUtils.isEmpty(condition)) {
            return;
        }

        if(TextUtils.isEmpty(unit)) {
            setLineSpacing(0f, 1f);
            // Compact sizing: two characters or fewer get 5.5sp and longer conditions get 3sp.
            setTextSize(condition.length() <= 2 ? 5.5f : 3);
            super.setText(condition);
        }else {
            setLineSpacing(0, 0.8f);
            SpannableString spannableString = new SpannableString(condition + "\n" + unit);
            // With a unit, both lines share 2.5sp.
            setTextSize(2.5f);
            super.setText(spannableString);
        }
    }
}
