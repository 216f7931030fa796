/*
 * Shows a permission prompt with a title, a description and a two-part button, with refuse on the
 * left and agree on the right. The texts given to the constructor are put into the views in
 * onCreate, so they must be set before the dialog is first shown. Each click calls the matching
 * PermissionListener method when a listener is set, then dismisses the dialog.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.brirevan.ui.widget.button.DoubleFlatButton;

import app.shared.resource.WebResourceIds.WebColorIds;
import app.shared.resource.WebResourceIds.WebLayoutIds;
import app.shared.resource.WebResourceIds.WebStringIds;
import app.shared.resource.WebResourceIds.WebStyleIds;
import app.shared.resource.WebResourceIds.WebViewIds;

public class PermissionDialog extends Dialog {
  public Context context;

  public PermissionListener listener;

  public TextView titleView, descView;

  public String title;

  public String desc;

  public PermissionDialog(@NonNull Context context, String title, String desc, PermissionListener listener) {
    super(context, WebStyleIds.dialog_permission_forbidSwipe);
    this.context = context;
    this.listener = listener;
    this.title = title;
    this.desc = desc;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(WebLayoutIds.dialog_new_permission);
    titleView = (TextView) findViewById(WebViewIds.tv_permission);
    descView = (TextView) findViewById(WebViewIds.tv_permission_desc);
    titleView.setText(title);
    descView.setText(desc);
    // Runs after setContentView, because initButtons looks up the button view in this layout.
    initButtons();
  }

  private void initButtons() {
    DoubleFlatButton doubleFlatButton = (DoubleFlatButton) findViewById(WebViewIds.dfb_operate);
    // Two color resource ids for the background of the right side.
    doubleFlatButton.setRightBgColorIdArray(new int[]{WebColorIds.color_0ab158, WebColorIds.color_55dd7b});
    doubleFlatButton.getLeftButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getListener(PermissionDialog.this) != null) {
          getListener(PermissionDialog.this).onClickRefuse();
        }
        PermissionDialog.this.dismiss();
      }
    });
    // Agree is wired to the whole right area, not just the right button, while refuse uses the
    // left button itself.
    doubleFlatButton.getRightArea().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getListener(PermissionDialog.this) != null) {
          getListener(PermissionDialog.this).onClickAgree();
        }
        PermissionDialog.this.dismiss();
      }
    });

    doubleFlatButton.getLeftButton().setText(WebStringIds.string_permission_refuse);
    doubleFlatButton.getRightButton().setText(WebStringIds.string_permission_agree);
  }

  /**
   * Static accessor used by the click handlers; it returns null when no listener was given.
   */
  public static PermissionListener getListener(PermissionDialog messageBox) {
    return messageBox.listener;
  }

  public interface PermissionListener {
    void onClickAgree();

    void onClickRefuse();
  }
}
