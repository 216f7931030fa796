/*
 * Shows a permission prompt like PermissionDialog, but with its own layout and an optional second
 * text. Refuse on the left button and agree on the right area each call the
 * WeChatPermissionListener when one is set, then dismiss the dialog. Texts are applied in
 * onCreate, so they must be in place before the first show.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brirevan.ui.widget.button.DoubleFlatButton;

import app.shared.resource.WebResourceIds.WebColorIds;
import app.shared.resource.WebResourceIds.WebLayoutIds;
import app.shared.resource.WebResourceIds.WebStringIds;
import app.shared.resource.WebResourceIds.WebStyleIds;
import app.shared.resource.WebResourceIds.WebViewIds;

public class WeChatPermissionDialog extends Dialog {
  public Context context;

  public WeChatPermissionListener listener;

  public TextView titleView, descView;

  public String title;

  public String desc;

  /**
   * For prompts without a second line of text; desc stays null.
   */
  public WeChatPermissionDialog(@NonNull Context context, String title,
      WeChatPermissionListener listener) {
    super(context, WebStyleIds.dialog_permission_forbidSwipe);
    this.context = context;
    this.listener = listener;
    this.title = title;
  }
  public WeChatPermissionDialog(@NonNull Context context, String title, String desc,
      WeChatPermissionListener listener) {
    super(context, WebStyleIds.dialog_permission_forbidSwipe);
    this.context = context;
    this.listener = listener;
    this.title = title;
    this.desc = desc;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(WebLayoutIds.dialog_weichat_permission);
    titleView = (TextView) findViewById(WebViewIds.tv_permission);
    descView = (TextView) findViewById(WebViewIds.tv_permission_2);
    titleView.setText(title);
    // TextUtils.isEmpty is true for both null and "", so either one leaves the layout's own text
    // in the second view.
    if (!TextUtils.isEmpty(desc)) {
      descView.setText(desc);
    }
    initButtons();
  }

  private void initButtons() {
    DoubleFlatButton doubleFlatButton = (DoubleFlatButton) findViewById(WebViewIds.dfb_operate);
    doubleFlatButton.setRightBgColorIdArray(new int[]{WebColorIds.color_0ab158, WebColorIds.color_55dd7b});
    doubleFlatButton.getLeftButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getListener(WeChatPermissionDialog.this) != null) {
          getListener(WeChatPermissionDialog.this).onClickRefuse();
        }
        WeChatPermissionDialog.this.dismiss();
      }
    });
    // Agree listens on the whole right area rather than only the right button.
    doubleFlatButton.getRightArea().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getListener(WeChatPermissionDialog.this) != null) {
          getListener(WeChatPermissionDialog.this).onClickAgree();
        }
        WeChatPermissionDialog.this.dismiss();
      }
    });

    doubleFlatButton.getLeftButton().setText(WebStringIds.string_permission_refuse);
    doubleFlatButton.getRightButton().setText(WebStringIds.string_permission_agree);
  }

  /**
   * Read on each click, so a null listener just skips the callback before the dialog is dismissed.
   */
  public static WeChatPermissionListener getListener(WeChatPermissionDialog messageBox) {
    return messageBox.listener;
  }

  /**
   * Callbacks run during the click, before dismiss is called.
   */
  public interface WeChatPermissionListener {
    void onClickAgree();

    void onClickRefuse();
  }
}
