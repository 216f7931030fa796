/*
 * Base RecyclerView adapter that adds a load-more footer whose look follows loadState. By default
 * items fill every position and the footer is the last; subclasses may move it by overriding
 * footerPosition and getItemViewType, and may add a rule row that opens a web page. loadMore sets
 * the loading state, redraws the footer and calls the OnLoadMoreListener half a second later; the
 * caller then ends the load by showErrorState, showNoMoreState or by resetting loadState itself.
 * canLoadMore lets scroll code avoid starting a second load while one is running or after the list
 * has ended.
 */
package com.brirevan.business.personalcenter.module.likerecord.presenter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.resource.web.WebViewActivity;
import com.brirevan.ui.widget.animation.indicator.LoadingAnim;

import com.app.business.personalcenter.R;
import app.util3.ClickThrottle;

/**
 * 带load more功能的adapater
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final String LOG_TAG = "LoadMoreAdapter";
    /**
     * Subclasses return these in getItemViewType; the footer and rule values are handled by this
     * class.
     */
    protected static int TYPE_ITEM = 1;
    protected static int TYPE_FOOTER = 2;
    protected static final int TYPE_RULE = 4;
    /**
     * Page id passed to WebViewActivity when the rule row is tapped.
     */
    protected static final int RULE_PAGE_ID = 239;

    protected final int STATE_DEFAULT = 0;
    protected final int STATE_LOADING = 1;
    protected final int STATE_COMPLETED = 2;
    protected final int STATE_ERROR = 3;

    /**
     * 加载状态, 不同状态对应不同的底部显示
     */
    protected int loadState;

    protected Context context;
    private LayoutInflater inflater;
    private LoadMoreAdapter.OnLoadMoreListener loadMoreListener;

    public LoadMoreAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 由子类实现具体viewholder的创建
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 由子类实现具体的viewholder绑定，其中position从0开始。
     * @param holder
     * @param position
     */
    protected abstract void bindItemViewHolder(ViewHolder holder, int position);

    public void showErrorState() {
        LogUtil.d(LOG_TAG, "set error state!");
        loadState = STATE_ERROR;
        // Refreshes the footer's slot (the last one unless a subclass places it elsewhere).
        notifyItemChanged(footerPosition());
    }

    /**
     * Marks the list as ended: the footer then shows the completed text and canLoadMore returns
     * false.
     */
    public void showNoMoreState() {
        LogUtil.d(LOG_TAG, "set no more state!");
        loadState = STATE_COMPLETED;
        notifyItemChanged(footerPosition());
    }

    /**
     * Default footer slot is the last position; LikeRecordAdapter moves it in front of its rule
     * row.
     */
    public int footerPosition() {
        return getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Subclasses that add a rule row or an empty row override this and footerPosition
        // together, so both place the footer in the same slot.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            updateFooter((FooterHolder) holder);
        } else {
            // Every type other than the footer, the rule row included, is passed to the subclass
            // to bind.
            bindItemViewHolder(holder, position);
        }
    }

    private void updateFooter(FooterHolder footerHolder) {
        // Made visible first because STATE_DEFAULT hides the view, and a hidden footer holder can
        // be bound again in another state.
        footerHolder.itemView.setVisibility(View.VISIBLE);
        switch (loadState) {
            case STATE_COMPLETED:
                // The loading and completed states remove the click listener, so a retry listener
                // set in the error state does not stay on the reused footer.
                footerHolder.itemView.setClickable(false);
                footerHolder.itemView.setOnClickListener(null);

                footerHolder.loadingView.setVisibility(View.GONE);
                footerHolder.loadingAnim.stop();
                footerHolder.iconView.setVisibility(View.GONE);
                footerHolder.titleView.setText(R.string.load_complete);
                footerHolder.titleView.setTextColor(0xff444444);
                break;
            case STATE_LOADING:
                footerHolder.itemView.setClickable(false);
                footerHolder.itemView.setOnClickListener(null);

                footerHolder.loadingView.setVisibility(View.VISIBLE);
                footerHolder.loadingAnim.start();
                footerHolder.iconView.setVisibility(View.GONE);
                footerHolder.titleView.setText(R.string.loadMore);
                footerHolder.titleView.setTextColor(0xff999999);
                break;
            case STATE_ERROR:
                // Only the error state makes the footer clickable; a tap retries by calling
                // loadMore again.
                footerHolder.itemView.setClickable(true);
                footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore();
                    }
                });

                footerHolder.loadingView.setVisibility(View.GONE);
                footerHolder.loadingAnim.stop();
                footerHolder.iconView.setVisibility(View.VISIBLE);
                footerHolder.titleView.setText(R.string.setting_refresh_list);
                footerHolder.titleView.setTextColor(0xff4dd865);
                break;
            // The default state shows no footer at all.
            case STATE_DEFAULT:
                footerHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer and rule holders are built here; every other type is left to the subclass.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_recyclerview_footer, parent, false));
        } else if (viewType == TYPE_RULE) {
            return new RuleHolder(inflater.inflate(R.layout.like_record_rule, parent, false));
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    public void loadMore() {
        // Sets the loading state before notifying so the redrawn footer shows the animation, and
        // canLoadMore is false from now until the state changes again.
        this.loadState = STATE_LOADING;
        notifyItemChanged(footerPosition());
        // The listener is called 500 ms later on the UI thread; with no listener the footer keeps
        // showing loading.
        HandlerUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }, 500);
    }

    public void setOnLoadMoreListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean canLoadMore() {
        // True only in the default and error states, so a running load or an ended list cannot
        // trigger another load.
        return loadState != STATE_COMPLETED && loadState != STATE_LOADING;
    }

    protected class FooterHolder extends ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView loadingView;
        private AnimationDrawable loadingAnim;

        public FooterHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_bottom_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_bottom_icon);
            loadingView = (ImageView) itemView.findViewById(R.id.iv_load_anim);
            // Each footer holder builds its own loading animation and uses it as the background of
            // the loading image.
            loadingAnim = new LoadingAnim(context).createAnim(R.color.color_ffffff, 0.6f, 100);
            loadingView.setBackground(loadingAnim);
        }
    }

    protected class RuleHolder extends ViewHolder {

        public RuleHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i(LOG_TAG, "RuleHolder onclick");
                    // Repeated taps reported by ClickThrottle do not open the rule page again.
                    if (ClickThrottle.isRepeatedTap()) {
                        return;
                    }
                    WebViewActivity.startWithType(context, RULE_PAGE_ID);
                }
            });
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
