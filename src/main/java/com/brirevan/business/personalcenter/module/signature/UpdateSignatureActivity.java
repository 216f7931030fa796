/*
 * Edits the signature. The screen shows the current signature passed in, and save hands the
 * trimmed text to the presenter. The presenter answers with showError, which shows a toast and
 * keeps the screen open, or with onSignatureUpdated, which returns the new signature and closes.
 */
package com.brirevan.business.personalcenter.module.signature;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.resource.init.BasePersonalActivity;
import com.brirevan.ui.widget.button.LongSolidButton;

import personalcenter.R;
import personalcenter.signature.UpdateSignaturePresenter;
import personalcenter.signature.UpdateSignatureView;

/**
 * Edits the personal signature (extra {@code extra_signature}) and saves it; the saved signature
 * goes back to the caller under the same extra.
 */
public class UpdateSignatureActivity extends BasePersonalActivity<UpdateSignatureView, UpdateSignaturePresenter>
        implements UpdateSignatureView {
    /**
     * The same key carries the signature in and carries the saved one back out.
     */
    public static final String EXTRA_SIGNATURE = "extra_signature";

    public EditText signatureEdit;

    @Override
    public UpdateSignaturePresenter createPresenter() {
        return new UpdateSignaturePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_signature);
        signatureEdit = findViewById(R.id.et_signature);
        signatureEdit.setText(getIntent().getStringExtra(EXTRA_SIGNATURE));
        LongSolidButton saveButton = findViewById(R.id.btn_signature_save);
        saveButton.getTv().setText(R.string.sure);
        // There is no empty check here, so a blank signature is sent to the presenter as an empty
        // string.
        saveButton.setOnClickListener(v -> presenter.updateSignature(signatureEdit.getText().toString().trim()));
    }

    @Override
    public void showError(String msg) {
        // A null or empty message falls back to the generic update_fail text.
        ToastUtil.showShortCover(this, TextUtils.isEmpty(msg) ? getString(R.string.update_fail) : msg);
    }

    @Override
    public void onSignatureUpdated(String newSignature) {
        // The caller gets the signature the presenter reports, not the text still in the field.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SIGNATURE, newSignature));
        finish();
    }
}
