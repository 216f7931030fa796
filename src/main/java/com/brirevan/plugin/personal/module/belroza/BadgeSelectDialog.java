/*
 * Full-screen dialog that lets the user pick one badge and hang it in a given slot of the medal
 * list for mWatchId. The constructor inflates the layout and builds a two-column grid whose first
 * row is the adapter's header. setData then supplies the badges, and the adapter holds them in the
 * same order, so a selection index maps straight back to mBadgeRespList. Choosing a badge shows
 * the confirm button and bottom image; dragging the list hides them. Confirming writes the badge's
 * medal id into slot mSetBadgePosition, sends the whole list as JSON, and on success passes the
 * server reply to OnBadgeSelectListener and closes.
 */
package com.brirevan.plugin.personal.module.belroza;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.serve.bean.req.DisplayTagReq;
import com.brirevan.plugin.personal.serve.bean.resp.BadgeResp;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.plugin.personal.widget.CustomTextView;
import com.brirevan.utils.encode.JSONUtil;

import com.brirevan.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 悬挂徽章
 */

public class BadgeSelectDialog extends Dialog {

    public RecyclerView  mRvBadge;
    public BadgeSelectAdapter mBadgeSelectAdapter;
    public Context            mContext;
    public static final String TAG = "per_plugin_BadgeSelectDialog";
    public List<BadgeResp>  mBadgeRespList ;
    public ImageView             mIvBottom;
    public CustomTextView        mTvSelect;
    /**
     * 设置在哪一个位置上
     */
    public int             mSetBadgePosition;
    /**
     * 已设置的集合
     */
    public List<Integer> mMedalList;
    public OnBadgeSelectListener mOnBadgeSelectListener;
    public String mWatchId;
    public MyRecyclerOnScrollListener mMyRecyclerOnScrollListener;

    /**
     * context and watchId must be non-null, while medalList may be null and is then created in
     * displayBadge. A non-null medalList is the caller's own list and is edited in place when a
     * badge is hung. All views are built here, so setData can be called right after construction.
     */
    public BadgeSelectDialog(Context context,
                             String watchId,
                             List<Integer> medalList,
                             int setBadgePosition) {
        super(context, R.style.dialog_default_style);

        this.mContext = Objects.requireNonNull(context);
        this.mWatchId = Objects.requireNonNull(watchId);
        this.mSetBadgePosition = setBadgePosition;
        this.mMedalList = medalList;

        initView();
    }

    private void initRv() {
        mRvBadge = (RecyclerView) findViewById(R.id.appRecyclerView);



        // Two columns, and the span lookup gives position 0, the header, both columns, so badges
        // start on the next row in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0){
                    return 2;
                }
                return 1;
            }
        });

        mRvBadge.setLayoutManager(gridLayoutManager);

        // Every row gets a 1dp top gap and 0.5dp side gaps, and the last grid row also gets 62dp
        // of bottom space.
        mRvBadge.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int position = parent.getChildLayoutPosition(view);

                outRect.top = DensityUtil.dp2px(mContext,1);
                outRect.left = DensityUtil.dp2px(mContext,0.5f);
                outRect.right = DensityUtil.dp2px(mContext,0.5f);

                int size = mBadgeSelectAdapter.getItemCount();
                // size counts the header, so badges fill positions 1 to size-1; an even size
                // leaves one badge in the last row, an odd size two. Example: size 6, five badges,
                // gives a match only for position 5. Size 5, four badges, gives matches for
                // positions 3 and 4.
                boolean showSelectViewWithAnimWhenHideVisibility = size - position <= (size%2 == 0?1:2) ;
                if(showSelectViewWithAnimWhenHideVisibility){
                    outRect.bottom = DensityUtil.dp2px(mContext,62);
                }

            }
        });
        mMyRecyclerOnScrollListener = new MyRecyclerOnScrollListener();
        mRvBadge.addOnScrollListener(mMyRecyclerOnScrollListener);

        // The decoration above reads mBadgeSelectAdapter only at layout time, which comes after
        // setAdapter below, so creating the adapter here is in time.
        mBadgeSelectAdapter = new BadgeSelectAdapter(mContext);
        mBadgeSelectAdapter.setOnItemClickListener(new BadgeSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.d(TAG,"onItemClick : position = ["+position+"]");
                // Reads the selection the adapter has already updated. With nothing chosen, the
                // confirm button and bottom image are hidden via the WithOutAnim call; otherwise
                // they are shown.
                if(isNoSelect()){
                    mTvSelect.hideDbButtonWithOutAnim();
                    mIvBottom.setVisibility(View.GONE);
                }else{
                    mTvSelect.showDbButtonWithOutAnim();
                    mIvBottom.setVisibility(View.VISIBLE);
                }
            }
        });

        mRvBadge.setAdapter(mBadgeSelectAdapter);
    }

    /**
     * 是否未选中
     */
    private boolean isNoSelect() {
        return mBadgeSelectAdapter.getSelectPosition() == -1;
    }

    /**
     * setContentView must run before initRv and the lookups below, because they find views in this
     * layout. mTvSelect and mIvBottom are assigned after initRv, and its listeners use them only
     * on later clicks or scrolls.
     */
    private void initView(){
        if(getWindow() != null){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }


        setContentView(R.layout.dialog_badge_select);

        initRv();
        mIvBottom = (ImageView) findViewById(R.id.iv_bottom);
        mTvSelect = (CustomTextView) findViewById(R.id.tv_select);
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d(TAG,"onClick: 悬挂.");
                //展示
                displayBadge();

            }
        });
    }

    /**
     * 展示徽章
     */
    private void displayBadge() {
        LogUtil.d(TAG,"displayBadge");
        // The adapter's selection is a list index into the same badges in the same order as
        // mBadgeRespList. Any out-of-range value, including -1, shows the select_badge_tip toast
        // and sends nothing.
        int selectPosition = mBadgeSelectAdapter.getSelectPosition();
        if(selectPosition < 0 || selectPosition >= mBadgeRespList.size()){
            ToastUtil.showShortCover(mContext,R.string.select_badge_tip);

            return ;
        }

        final BadgeResp badgeResp = mBadgeRespList.get(selectPosition);
        if(null == badgeResp){
            return;
        }
        if(null == mMedalList){
            // 默认创建两个位置，均以 -1 占位
            mMedalList = new ArrayList<>();
            mMedalList.add(-1);
            mMedalList.add(-1);
        }
        // 目标位置之前缺失或为空的位置以 -1 占位
        int currentSize = mMedalList.size();
        // currentSize is read once, so entries the loop appends are not checked again. Example:
        // list [5] and slot 3 keep index 0, then append -1 for indices 1 to 3, giving
        // [5,-1,-1,-1]. The set below then makes it [5,-1,-1,id].
        for(int index = 0 ; index <= mSetBadgePosition ;index++){
            if(index < currentSize){
                if(null == mMedalList.get(index)){
                    mMedalList.set(index,-1);
                }
            }else{
                mMedalList.add(-1);
            }
        }

        // 设值
        mMedalList.set(mSetBadgePosition,badgeResp.getMedalId());

        //显示徽章
        PersonalPluginHttpProx
                .displayBadgeTag(new DisplayTagReq(mWatchId,JSONUtil.toJson(mMedalList)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    // medialSort is the server's reply string and is passed to the listener with
                    // the chosen medal id. The dialog closes only on this success path.
                    @Override
                    public void call(String medialSort) {
                        LogUtil.d(TAG,"displayTagReq : medialSort = ["+medialSort+"]");
                        if(null != mOnBadgeSelectListener) {
                            mOnBadgeSelectListener.onBadgeSelect(medialSort, badgeResp.getMedalId());

                        }
                        // 退出
                        dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the dialog stays open with an error toast, and mMedalList
                        // keeps the id already written into the slot.
                        LogUtil.e(TAG,"displayBadgeTag #error: ",throwable);
                        PersonalUtil.showRequestErrorToast(mContext, throwable);
                    }
                });


    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * An empty list is ignored and the previous data stays. Otherwise null entries are dropped,
     * the rest are put through clone into a new list, and that list is handed to the adapter.
     */
    public void setData(List<BadgeResp> list) {
        LogUtil.d(TAG,"addData");
        if(CollectionUtil.isEmpty(list)){
            return ;
        }

        mBadgeRespList = new ArrayList<>();
        for (int index =0 ; index< list.size();index++){
            BadgeResp currentBadgeResp = list.get(index);
            if(null != currentBadgeResp){
                mBadgeRespList.add(currentBadgeResp.clone());
            }
        }
        mBadgeSelectAdapter.setData(mBadgeRespList);
    }

    public void setOnBadgeSelectListener(OnBadgeSelectListener onBadgeSelectListener) {
        mOnBadgeSelectListener = onBadgeSelectListener;
    }

    @Override
    public void show() {
        // Runs after super.show() and makes the window fill the screen with no decor padding.
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            LogUtil.e(TAG, "error , window = null !");
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
    }

    public interface OnBadgeSelectListener{
        /**
         * 徽章选择
         * @param medalSort "[-1,4,1,3]" 设置成功后的勋章集合
         * @param badgeMedialId 选中徽章的勋章 id
         */
        void onBadgeSelect(String medalSort,int badgeMedialId);
    }

    /**
     * Hides the confirm button and bottom image as soon as a drag starts. When scrolling settles,
     * it shows them again only if a badge is selected. Here the plain hideDbButton and
     * showDbButton are used, whereas a selection change uses the WithOutAnim variants.
     */
    public class MyRecyclerOnScrollListener extends RecyclerView.OnScrollListener{
        private MyRecyclerOnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if(RecyclerView.SCROLL_STATE_DRAGGING==newState){

                LogUtil.d(TAG,"onScrollStateChanged: 开始滑动");
                mTvSelect.hideDbButton();
                mIvBottom.setVisibility(View.GONE);
            }else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                if(isNoSelect()){
                    // 未选中时不显示
                }else{
                    LogUtil.d(TAG,"onScrollStateChanged: 停止滑动");
                    mTvSelect.showDbButton();
                    mIvBottom.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    }
}
