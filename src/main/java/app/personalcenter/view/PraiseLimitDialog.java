/*
 * Shows a full-screen dialog listing praise rules with one acknowledge button. The views are
 * inflated and bound in the constructor, so the dialog is ready once built. Tapping the rule list
 * opens a web page, tapping the button dismisses it, and every click is logged.
 */
package app.personalcenter.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.brirevan.log.LogUtil;
import com.brirevan.resource.web.WebViewActivity;
import com.brirevan.ui.widget.button.LongSolidButton;

import personal.AppResource;

public class PraiseLimitDialog extends Dialog implements View.OnClickListener {
    public static final String LOG_TAG = "PraiseLimitDialog";
    public static final int RULE_REQUEST_CODE = 239;
    public Context context;
    public LinearLayout ruleListView;
    public LongSolidButton knowButton;


    public PraiseLimitDialog(@NonNull Context context) {
        // Falls back to the full-screen dialog style when no theme is given.
        this(context, AppResource.StyleRes.dialog_default_style_Full_Screen);
    }

    public PraiseLimitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The layout must be set before initViews, since findViewById returns null until it is
        // inflated and the getTv calls would then fail.
        setContentView(AppResource.LayoutRes2.dialog_praise);
        initViews();
    }

    private void initViews() {
        ruleListView = (LinearLayout) findViewById(AppResource.IdRes.lv_prase_rule);
        knowButton = (LongSolidButton) findViewById(AppResource.IdRes.lhb_praise_know);
        knowButton.getTv().setMaxLines(1);
        knowButton.getTv().setSingleLine(true);
        knowButton.getTv().setText(AppResource.StringRes2.common_i_know);

        knowButton.setOnClickListener(this);
        // The whole rule list is one tap target, not per-row taps.
        ruleListView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        LogUtil.i(LOG_TAG, "dismiss: InviteDialog dismiss");
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; any other id is only logged.
        if (v.getId() == AppResource.IdRes.lv_prase_rule) {
            //帮助
            LogUtil.i(LOG_TAG, "onclick lv_prase_rule");
            WebViewActivity.startWithType(context, RULE_REQUEST_CODE);
        } else if (v.getId() == AppResource.IdRes.lhb_praise_know) {
            LogUtil.i(LOG_TAG, "onclick lhb_praise_know");
            dismiss();
        } else {
            LogUtil.i(LOG_TAG, "onclick unknow");
        }
    }
}
