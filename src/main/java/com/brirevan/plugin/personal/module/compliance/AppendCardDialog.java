/*
 * Full-screen dialog that hosts AppendCardAdapter in a vertical list, with the current theme
 * background as its window background. The constructor sets up the window, layout and adapter, and
 * passes the ids of already added cards straight to the adapter. The cards themselves reach the
 * adapter only through setData. When the adapter reports an added card, the dialog forwards it to
 * whichever AddIconListener is set at that moment.
 */
package com.brirevan.plugin.personal.module.compliance;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.themelib.client.BackgroundApi;

import java.util.List;
import java.util.Objects;

public class AppendCardDialog extends Dialog {
    public static final String TAG= "AppendCardDialog";

    public Context context;
    public RecyclerView recyclerView;
    public  AppendCardAdapter appendCardAdapter;
    public List<PersonaItem> personaItemList;
    public List<Integer> alreadyInsertLists;
    public AddIconListener addIconListener;

    public AppendCardDialog(@NonNull Context context,List<PersonaItem> items,List<Integer> lists) {
        super(context, R.style.dialog_default_style);
        this.context = Objects.requireNonNull(context);
        this.personaItemList=items;
        this.alreadyInsertLists=lists;
        initView();
    }

    private void initView(){
        setWindowParams();
        setContentView(R.layout.dialog_view_append_card);
        recyclerView = findViewById(R.id.rv_append_card_recycle);
        initRecyclerView();
    }
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                Resources resources = context.getResources();
                // Adapter position 0 is the header, so it gets the smaller dp_8 gap below it, and
                // every card row gets dp_10.
                if (parent.getChildLayoutPosition(view)==0){
                    outRect.bottom=resources.getDimensionPixelOffset(R.dimen.dp_8);
                }else {
                    outRect.bottom=resources.getDimensionPixelOffset(R.dimen.dp_10);
                }

            }
        });
        appendCardAdapter = new AppendCardAdapter(context,alreadyInsertLists);
        // The relay reads addIconListener at click time, so setIconAddListener may be called after
        // construction. If none is set, an added card is still saved and marked by the adapter but
        // not forwarded.
        appendCardAdapter.setIconAddListener(new AppendCardAdapter.AppendCardListener() {
            @Override
            public void onItemAdd(PersonaItem personaItem) {
                if (addIconListener != null) {
                    addIconListener.onItemAdd(personaItem);
                }
            }
        });
        recyclerView.setAdapter(appendCardAdapter);
    }
    private void setWindowParams(){
        Window window = getWindow();
        if (window == null) {
            LogUtil.i(TAG, "setWindowParams, window is null");
            return;
        }
        // Passing the flag as its own mask sets FLAG_ALLOW_LOCK_WHILE_SCREEN_ON and leaves every
        // other window flag unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        Drawable backgroundImg = BackgroundApi.getInstance(context).getCurrentBackground();
        // Without a theme background, the bundled default drawable is used.
        if (backgroundImg == null) {
            window.setBackgroundDrawableResource(R.drawable.ic_main_default_bg);
        } else {
            window.setBackgroundDrawable(backgroundImg);
        }
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "show");
        // The size is applied after super.show(), stretching the window to fill the screen with
        // the decor padding removed.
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
    public void setData(List<PersonaItem> list){
        LogUtil.d(TAG,"setData");
        // Null or empty lists are dropped here, leaving the adapter's current cards in place.
        if (CollectionUtil.isEmpty(list)){
            return;
        }
        appendCardAdapter.setData(list);
    }
    public void setIconAddListener(AddIconListener listener){
        this.addIconListener=listener;
    }
    public interface AddIconListener {
        void onItemAdd(PersonaItem personaItem);

    }
}
