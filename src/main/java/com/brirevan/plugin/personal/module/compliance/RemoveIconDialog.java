/*
 * Confirmation dialog that asks whether to remove one card and shows that card's name in its
 * title. Cancel only closes the dialog. Confirm passes the card to the IconRemoveListener, if one
 * is set, and then closes the dialog. The listener is read at click time, so it can be set any
 * time after construction, as long as that is before the user taps.
 */
package com.brirevan.plugin.personal.module.compliance;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.bean.PersonalItemData;
import com.brirevan.plugin.personal.util.PluginUtils;
import com.brirevan.ui.widget.button.DoubleFlatButton;

public class RemoveIconDialog extends Dialog {
    public static final String TAG= "RemoveIconDialog";

    public Context context;
    public PersonaItem personaItem;
    public IconRemoveListener iconRemoveListener;

    public RemoveIconDialog(@NonNull Context context,PersonaItem personaItem) {
        super(context, R.style.dialog_default_style_review);
        this.context = context;
        // personaItem must not be null, because initView reads its card id while the constructor
        // runs.
        this.personaItem = personaItem;

        // The content view is set before initView so that its findViewById calls find the title
        // and the button.
        setContentView(R.layout.view_remove_icon);
        initView();
    }
    private void initView() {
        TextView title = findViewById(R.id.tv_remove_icon_title);
        // The card's name fills the placeholder in the title format string.
        title.setText(String.format(context.getString(R.string.string_remove_icon_title), getCardName(personaItem.getCardid())));
        DoubleFlatButton button = findViewById(R.id.dfb_confirm_remove_icon);
        TextView leftArea = button.getLeftButton();
        leftArea.setText(context.getString(R.string.cancel));
        leftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"confirmIconButton cancel");
                RemoveIconDialog.this.dismiss();
            }
        });
        TextView rightArea = button.getRightButton();
        rightArea.setText(context.getString(R.string.sure));
        // The confirm listener is attached to the whole right area, while cancel is bound only to
        // the left text view.
        button.getRightArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"confirmIconButton confirm");
                // Removal is reported before dismiss, so the listener runs while the dialog is
                // still showing.
                if (iconRemoveListener!=null){
                    iconRemoveListener.onItemRemove(personaItem);
                }
                RemoveIconDialog.this.dismiss();
            }
        });
    }
    private String getCardName(int cardId){
        // Resolves the name string resource for the card id, using the same lookup arguments as
        // AppendCardAdapter.
        PersonalItemData personalItemData = PluginUtils.getPersonalItemData(context,cardId,null,-1);
        return context.getString(personalItemData.getCardNameId());
    }
    @Override
    public void show() {
        // As in AppendCardDialog, the full-screen size and zero padding are applied once the
        // window is shown.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setIconRemoveListener(IconRemoveListener listener){
        iconRemoveListener=listener;
    }
    public interface IconRemoveListener {
        void onItemRemove(PersonaItem personaItem);
    }
}
