/*
 * Edits the name. The screen shows the name passed in and loads the nickname rules from the server
 * in the background. Once the rules arrive, it shows their text and caps the input length.
 * Confirming returns the trimmed name as the result and closes; a blank name does nothing. The
 * rules subscription is cancelled in onDestroy.
 */
package com.brirevan.business.personalcenter.module.name;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevan.business.personalcenter.serve.prox.PersonalHttpProx;
import com.brirevan.log.LogUtil;
import com.brirevan.ui.widget.button.LongSolidButton;

import personalcenter.R;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edits the name ({@code jump_name_app}) under the server's nickname rules (their text and the
 * longest name); returns it as {@code xtc_update_name}.
 */
public class NameActivity extends Activity {
    public static final String TAG = "PC_TAG_NameActivity";

    public EditText nameEdit;
    public TextView rulesView;
    /**
     * Held so that onDestroy can cancel the rules request.
     */
    public Subscription rulesSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        nameEdit = findViewById(R.id.et_name);
        rulesView = findViewById(R.id.tv_name_rules);
        // A missing extra leaves the field empty.
        nameEdit.setText(getIntent().getStringExtra("jump_name_app"));
        LongSolidButton sureButton = findViewById(R.id.btn_name_sure);
        sureButton.getTv().setText(R.string.sure);
        sureButton.setOnClickListener(v -> {
            // Spaces at both ends are removed, so "  Tom " is returned as "Tom". A name of only
            // spaces counts as empty, and the tap is ignored.
            String name = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("xtc_update_name", name));
            finish();
        });
        // The request runs on the io scheduler, and its answer is handled on the main thread
        // because it touches views.
        rulesSubscription = new PersonalHttpProx(getApplicationContext()).getRulesConfig(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rules -> {
                    // A null answer leaves the hint empty and the length unlimited.
                    if (rules == null) {
                        return;
                    }
                    rulesView.setText(rules.getNameRulesConfig());
                    // Only a positive maximum is applied, so 8 stops typing after 8 characters.
                    // setFilters replaces any filters the field already had.
                    if (rules.getNameMaxLength() > 0) {
                        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rules.getNameMaxLength())});
                    }
                }, throwable -> LogUtil.e(TAG, "getRulesConfig error", throwable));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late answer from reaching the views of a destroyed screen.
        rulesSubscription.unsubscribe();
    }
}
