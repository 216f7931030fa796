/*
 * Callbacks for the dialog built by DialogUtil.makePrivacyDialog; getH5Domain fills in its text.
 */
package com.brirevan.ui.widget.privacy;

/**
 * 隐私协议弹窗回调
 */
public interface IPrivacyDialogListener {

    void allow();

    void refuse();

    /**
     * 隐私协议页所在的H5域名
     */
    String getH5Domain();
}
