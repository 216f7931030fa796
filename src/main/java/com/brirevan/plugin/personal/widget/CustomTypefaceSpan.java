/*
 * Applies a given Typeface to a text span for both drawing and measuring.
 */
package com.brirevan.plugin.personal.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/** 指定字体的文字片段 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Both overrides set the same typeface, so measured width matches what is drawn; the
        // family passed to the superclass is not applied here.
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
