/*
 * Hosts ShareSentenceDialog for one sentence and closes when the dialog does. onCreate reads the
 * sentence and the share item list from JSON extras and finishes at once if no sentence comes out.
 * Otherwise it shows the dialog and then hands it the list, and later intents are passed on to the
 * dialog.
 */
package com.brirevan.plugin.personal.module.todaygoldensentence;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceItemBean;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceShareItem;

import app.util.JsonUtils;

import java.util.List;

/**
 * 金句分享页：由 SplashActivity(class_name) 打开，承载 ShareSentenceDialog；
 * 分享应用回传的结果经 onNewIntent 交给对话框，对话框关闭即结束
 */
public class ShareSentenceActivity extends Activity {
    public static final String TAG = "per_plugin_ShareSentenceActivity";

    public ShareSentenceDialog mShareSentenceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        SentenceItemBean sentence = JsonUtils.fromJson2(intent.getStringExtra("sentence_item_bean"), SentenceItemBean.class);
        List<SentenceShareItem> shareItems = JsonUtils.fromJsonWithType(intent.getStringExtra("sentence_share_item_list"),
                new TypeToken<List<SentenceShareItem>>() {
                }.getType());
        LogUtil.d(TAG, "onCreate : sentence = [" + sentence + "]");
        // A missing or unparsable sentence leaves nothing to share, so the activity closes before
        // any dialog exists.
        if (sentence == null) {
            finish();
            return;
        }
        mShareSentenceDialog = new ShareSentenceDialog(this, sentence);
        mShareSentenceDialog.setOnDismissListener(dialog -> finish());
        mShareSentenceDialog.show();
        mShareSentenceDialog.setData(shareItems);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The dialog is null when onCreate finished early for lack of a sentence.
        if (mShareSentenceDialog != null) {
            mShareSentenceDialog.onNewIntent(intent);
        }
    }
}
