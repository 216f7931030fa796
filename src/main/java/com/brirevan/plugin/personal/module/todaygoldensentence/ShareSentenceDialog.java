/*
 * Shows one sentence and its source in a full-screen dialog, with a horizontal list of share
 * styles under it. Choosing a style recolours the title, sentence and source texts and sets the
 * share area's background, either from a remote image or from a recoloured default shape. The
 * complete button hands the styled share layout to ShareSentenceManager, which reports back
 * through onShareSuccess or onShareFail, and both of these close the dialog. The constructor
 * builds every view, so setData can be called right after it, and share results arriving by intent
 * must be forwarded through onNewIntent.
 */
package com.brirevan.plugin.personal.module.todaygoldensentence;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.listenter.OnShareCallBack;
import com.brirevan.plugin.personal.manager.ShareSentenceManager;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceItemBean;
import com.brirevan.plugin.personal.serve.bean.resp.SentenceShareItem;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.ui.widget.button.LongSolidButton;

import com.brirevan.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @desc : 今日金句分享对话框
 */
public class ShareSentenceDialog extends Dialog implements OnShareCallBack {

    public static final String TAG = "per_plugin_ShareSentenceDialog";

    public Context mContext;

    public TextView mTvTitle;
    public TextView mTvSentence;
    public TextView mTvSource;
    public LongSolidButton mBtnComplete;
    public LinearLayout mLlShare;

    public ShareSentenceAdapter mShareSentenceAdapter;
    /**
     * The style currently applied. setData sets it to the first item and a list click replaces it;
     * showShareData reads it.
     */
    public SentenceShareItem mSentenceShareItem;
    /**
     * The non-null styles passed to setData. The adapter is given this same instance, so adapter
     * positions index straight into it.
     */
    public List<SentenceShareItem> mSentenceShareItemList;
    public RecyclerView mRecyclerView;
    public SentenceItemBean mSentenceItemBean;
    /**
     * Colour resource ids handed to the complete button through setBgColorIdArray.
     */
    public static int[] BTN_BG_COLOR_ARRAY = new int[]{R.color.color_ff9600, R.color.color_ff7200};
    public ShareSentenceManager mShareSentenceManager;

    /**
     * Both arguments must be non-null, or requireNonNull throws NullPointerException. initView
     * runs here, so all views and the adapter exist before show or setData is called.
     */
    public ShareSentenceDialog(Context context, SentenceItemBean sentenceItemBean) {
        super(context, R.style.dialog_default_style);
        this.mContext = Objects.requireNonNull(context);
        this.mSentenceItemBean = Objects.requireNonNull(sentenceItemBean);
        mShareSentenceManager = new ShareSentenceManager(mContext);
        initView();
    }

    /**
     * Sets up the style list as a horizontal LinearLayoutManager list with a click listener that
     * looks up mSentenceShareItemList by adapter position. Clicks only work after setData has
     * filled that list.
     */
    private void initRv() {
        mRecyclerView = findViewById(R.id.appRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildLayoutPosition(view);
                // Every item except the one at layout position 0 gets a 2dp gap on its right.
                if (itemPosition != 0) {
                    outRect.right = DensityUtil.dp2px(mContext, 2f);
                }
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 初始化
        mShareSentenceAdapter = new ShareSentenceAdapter(mContext);
        mShareSentenceAdapter.setOnItemClickListener(new ShareSentenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.d(TAG, "onItemClick : position = [" + position + "]");
                mSentenceShareItem = mSentenceShareItemList.get(position);
                showShareData();
            }
        });
        mRecyclerView.setAdapter(mShareSentenceAdapter);
    }

    /**
     * The order matters here: setContentView must come before any findViewById, and initRv creates
     * the adapter that setData uses later. The title text is left as the layout sets it, and only
     * its colour changes per style.
     */
    private void initView() {
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        setContentView(R.layout.dialog_share_sentence);
        initRv();
        mBtnComplete = findViewById(R.id.btn_complete);
        mLlShare = findViewById(R.id.ll_share);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSentence = findViewById(R.id.tv_sentence);
        mTvSource = findViewById(R.id.tv_source);
        mBtnComplete.setBgColorIdArray(BTN_BG_COLOR_ARRAY);
        mBtnComplete.getTv().setTextSize(13f);
        mBtnComplete.getTv().setText(R.string.str_complete);
        mTvSentence.setText(mSentenceItemBean.getContent());
        // The source is put into the source_format string resource, not shown raw.
        mTvSource.setText(mContext.getString(R.string.source_format, mSentenceItemBean.getSource()));
        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "onClick: 完成");
                // Shares the mLlShare view as it is styled at that moment. This dialog is the
                // callback that receives the result.
                mShareSentenceManager.shareSentenceView(mLlShare, ShareSentenceDialog.this);
            }
        });
    }

    /**
     * A null or empty colour string returns early and leaves the current colour. A string that
     * Color.parseColor rejects, such as "orange1", throws IllegalArgumentException, which is
     * logged, and the colour stays unchanged. A string such as "#FF9600" is applied.
     */
    private void setTextColor(String textColor, TextView textView) {
        if (TextUtils.isEmpty(textColor)) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
            LogUtil.e(TAG, "setTextColor : textColor = [" + textColor + "]", e);
        }
    }

    /**
     * Applies the selected style. Texts are recoloured first, then the background is chosen: type
     * 2 loads getBgUrl as an image, and every other type recolours the default shape with
     * getBgColor. A null selection does nothing.
     */
    private void showShareData() {
        LogUtil.d(TAG, "showShareData : mSentenceShareItem = [" + mSentenceShareItem + "]");
        if (mSentenceShareItem == null) {
            return;
        }
        setTextColor(mSentenceShareItem.getTitleColor(), mTvTitle);
        setTextColor(mSentenceShareItem.getContentColor(), mTvSentence);
        setTextColor(mSentenceShareItem.getHintColor(), mTvSource);
        if (mSentenceShareItem.getType() == 2) {
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(DensityUtil.dp2px(mContext, 12f)))
                    .placeholder(R.drawable.ic_share_sentence_default_bg);
            // Uses the application context, so Glide ties the request to the application lifecycle
            // and not to this dialog. The placeholder shows while loading, and the corners are
            // rounded by 12dp.
            Glide.with(mContext.getApplicationContext())
                    .load(mSentenceShareItem.getBgUrl())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                 @Nullable Transition<? super Drawable> transition) {
                            LogUtil.d(TAG, "setPersonalItemBg onResourceReady()");
                            mLlShare.setBackground(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            LogUtil.d(TAG, "setPersonalItemBg onLoadFailed()");
                            // Sets whatever drawable Glide supplies on failure, which may be null
                            // and would clear the background.
                            mLlShare.setBackground(errorDrawable);
                        }
                    });
        } else {
            // The default shape's colour is replaced only when it is a GradientDrawable; any other
            // drawable leaves the background unchanged. An unparsable bg colour is logged and the
            // shape keeps its default colour, as setTextColor does for the texts.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_share_item_default_bg);
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                try {
                    gradientDrawable.setColor(Color.parseColor(mSentenceShareItem.getBgColor()));
                } catch (Exception e) {
                    LogUtil.e(TAG, "showShareData : bgColor = [" + mSentenceShareItem.getBgColor() + "]", e);
                }
                mLlShare.setBackground(gradientDrawable);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Passes the share result intent to the manager. TodayGoldenSentenceHolder calls this only
     * while the dialog is showing.
     */
    public void onNewIntent(Intent intent) {
        mShareSentenceManager.onShareBack(intent);
    }

    /**
     * A null or empty argument is ignored and the earlier styles stay. Otherwise the list is
     * copied without null entries and the first remaining style is applied. For example, [A, null,
     * B] becomes [A, B] and A is shown.
     */
    public void setData(List<SentenceShareItem> sentenceShareItemList) {
        LogUtil.d(TAG, "setData");
        if (CollectionUtil.isEmpty(sentenceShareItemList)) {
            return;
        }
        // The existing list is cleared and reused rather than replaced, so the instance the
        // adapter already holds stays the one the click listener indexes.
        if (mSentenceShareItemList == null) {
            mSentenceShareItemList = new ArrayList<>();
        } else {
            mSentenceShareItemList.clear();
        }
        for (int i = 0; i < sentenceShareItemList.size(); i++) {
            if (sentenceShareItemList.get(i) != null) {
                mSentenceShareItemList.add(sentenceShareItemList.get(i));
            }
        }
        mShareSentenceAdapter.setData(mSentenceShareItemList);
        mSentenceShareItem = mSentenceShareItemList.get(0);
        showShareData();
    }

    @Override
    public void onShareSuccess() {
        PersonalUtil.dismissDialog(this);
    }

    @Override
    public void onShareFail(int code, String msg) {
        LogUtil.d(TAG, "onShareFail : code = [" + code + "], desc = [" + msg + "]");
        PersonalUtil.dismissDialog(this);
    }

    @Override
    public void show() {
        // The attributes are changed after super.show(), once the window is set up. Width and
        // height set to MATCH_PARENT, plus zero decor padding, make the dialog fill the screen.
        super.show();
        Window win = getWindow();
        if (win == null) {
            LogUtil.e(TAG, "error , window = null !");
            return;
        }
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(lp);
    }
}
