/*
 * Shows a full-screen dialog whose only content is a centred white text, built from a formatted
 * string resource that holds the genius number. Tapping that text dismisses the dialog.
 */
package com.brirevan.business.personalcenter.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import personalcenter.R;

/**
 * Shows the watch's genius number; a tap closes it.
 */
public class GeniusNumberIntroduceDialog extends Dialog {
    public final TextView text;

    public GeniusNumberIntroduceDialog(Context context, String geniusNumber) {
        super(context, R.style.dialog_default_style_Full_Screen);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(context.getResources().getColor(R.color.white));
        text.setOnClickListener(v -> dismiss());
        // The text is set before setContentView. setGeniusNumber can be called again later to
        // refresh a dialog that is already showing.
        setGeniusNumber(geniusNumber);
        setContentView(text);
    }

    public void setGeniusNumber(String geniusNumber) {
        text.setText(getContext().getString(R.string.genius_number, geniusNumber));
    }
}
