package com.brirevan.business.personalcenter.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.resource.init.BasePersonalActivity;

import personalcenter.splash.SplashPresenter;
import personalcenter.splash.SplashView;

/**
 * The app's entry: opens the screen named by extra {@code class_name} with the extras it was
 * given (home opens it over itself when {@code from_type} is 1), else the home screen, and closes.
 */
public class SplashActivity extends BasePersonalActivity<SplashView, SplashPresenter> implements SplashView {

    public static final String TAG = "SplashActivity";

    public static final String EXTRA_CLASS_NAME = "class_name";

    public static final String HOME_CLASS_NAME = "com.brirevan.business.personalcenter.module.home.PersonalMainActivity";

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent from = getIntent();
        String className = from.getStringExtra(EXTRA_CLASS_NAME);
        Intent intent = new Intent();
        // getExtras is null when the intent has none; otherwise every extra, class_name and
        // from_type included, goes to the opened screen.
        if (from.getExtras() != null) {
            intent.putExtras(from.getExtras());
        }
        // from_type 1 (the plugin's profile entry) opens home, which opens the screen over itself
        // and sends the edits made there
        boolean overHome = from.getIntExtra("from_type", 0) == 1;
        // For example, no class_name opens home, and from_type 1 with class_name set also opens
        // home, which gets that name in its extras.
        intent.setClassName(this, TextUtils.isEmpty(className) || overHome ? HOME_CLASS_NAME : className);
        LogUtil.d(TAG, "open " + intent.getComponent());
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack.
        finish();
    }
}
