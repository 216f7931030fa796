/*
 * Carries the values DialogUtil uses to build a DoubleFlatBtnDialog. The swipe flag picks the
 * dialog style, the title goes through setTitleString, and the two ids become the button texts.
 * The fields are set once in the constructor and only read back through the getters.
 */
package com.brirevan.ui.widget.dialog.bean.noIcon;

import android.content.Context;

/**
 * Settings for a dialog with a title and a left/right button pair; the button texts are string
 * resource ids.
 */
public class DoubleFlatBtnBean {

    public Context context;
    public boolean forbidSwipeToDismiss;
    /**
     * May be empty or null; the dialog then hides its title view.
     */
    public CharSequence titleString;
    public int leftBtnStringId;
    public int rightBtnStringId;

    public DoubleFlatBtnBean(Context context, boolean forbidSwipeToDismiss, CharSequence titleString,
                             int leftBtnStringId, int rightBtnStringId) {
        this.context = context;
        this.forbidSwipeToDismiss = forbidSwipeToDismiss;
        this.titleString = titleString;
        this.leftBtnStringId = leftBtnStringId;
        this.rightBtnStringId = rightBtnStringId;
    }

    public Context getContext() {
        return context;
    }

    public boolean isForbidSwipeToDismiss() {
        return forbidSwipeToDismiss;
    }

    public CharSequence getTitleString() {
        return titleString;
    }

    public int getLeftBtnStringId() {
        return leftBtnStringId;
    }

    public int getRightBtnStringId() {
        return rightBtnStringId;
    }
}
