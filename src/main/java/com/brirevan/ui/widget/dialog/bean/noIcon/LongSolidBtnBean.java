/*
 * Holds a Context, a flag for forbidding swipe-to-dismiss, a title CharSequence and an int button
 * string id for a dialog. All four are set together by the constructor, and each is exposed
 * through public fields plus getters and setters. Nothing is validated, and any field can be
 * replaced after construction.
 */
package com.brirevan.ui.widget.dialog.bean.noIcon;

import android.content.Context;

public class LongSolidBtnBean {

    public Context context;
    public boolean forbidSwipeToDismiss;
    public CharSequence titleString;
    public int btnStringId;

    /**
     * No argument is checked, so a null context or title is stored as is and returned unchanged by
     * the getters.
     */
    public LongSolidBtnBean(Context context, boolean forbidSwipeToDismiss, CharSequence titleString,
                            int btnStringId) {
        this.context = context;
        this.forbidSwipeToDismiss = forbidSwipeToDismiss;
        this.titleString = titleString;
        this.btnStringId = btnStringId;
    }

    public int getBtnStringId() {
        return btnStringId;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getTitleString() {
        return titleString;
    }

    public boolean isForbidSwipeToDismiss() {
        return forbidSwipeToDismiss;
    }

    public void setBtnStringId(int btnStringId) {
        this.btnStringId = btnStringId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setForbidSwipeToDismiss(boolean forbidSwipeToDismiss) {
        this.forbidSwipeToDismiss = forbidSwipeToDismiss;
    }

    public void setTitleString(CharSequence titleString) {
        this.titleString = titleString;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as "null". The context is rendered with its
        // own toString, and titleString with its current text.
        return "LongSolidBtnBean{" +
                "context=" + context +
                ", forbidSwipeToDismiss=" + forbidSwipeToDismiss +
                ", titleString=" + titleString +
                ", btnStringId=" + btnStringId +
                '}';
    }
}
