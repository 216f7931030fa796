/*
 * Shows a card with one important day at a time, loaded from a content provider. getList is
 * reached from requestDataInterval, onRemoteChange and onGetDataList and goes through the
 * presenter. Results return in onImportPage and are moved to the main thread. There they show
 * either the empty layout or the content, and showNext cycles through the entries, showing how
 * many days until or since each date. The Next button cycles locally, and the other clicks open an
 * activity in the time-manager app. The holder is registered on EventBus from construction until
 * onDestroy for NextPageEvent.
 */
package com.brirevan.plugin.personal.module.importantdays;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.ImportDb;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.manager.BaseTimeManagerHolder;
import com.brirevan.plugin.personal.manager.ControllerStackManager;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.TimeManagerUtil;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;

import com.brirevan.plugin.personal.util.PersonalUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重要日子
 */
public class ImportantDaysHolder extends BaseTimeManagerHolder implements IImportView, View.OnClickListener {

    public static final String TAG = "per_plugin_ImportantDaysHolder";
    public TextView tvDate, tvTimes, tvTitle;
    public ThemeLongSolidSNButton tvAdd, tvNext;
    public ImportPresenter presenter;
    /**
     * Each non-empty result replaces this list as a whole, and showNext reads from it.
     */
    public List<ImportDb> importDbList = new ArrayList<>();
    public ConstraintLayout cslParent;
    /**
     * Advanced on NextPageEvent; while it is null the handler only records the statistic.
     */
    public ControllerStackManager stackManager;
    public ImageView ivBg;
    public LinearLayout llContent;
    public LinearLayout llEmpty;
    public FrameLayout frameLayout;
    /**
     * Position of the entry the next showNext call will display, wrapped to stay within 0..size-1.
     */
    public int index = 0;

    public static final Uri uri = Uri.parse("content://org.brirevan.timemanager.TimeManagerContentProvider/import");

    /**
     * Registering here is paired with the isRegistered-guarded unregister in onDestroy.
     */
    public ImportantDaysHolder(Context context, ViewGroup parent) {
        super(context, R.layout.item_important_days, parent);
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFreshAction() {
        return "com.brirevan.timemanager.import.action";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * The presenter only exists after initView, so earlier calls do nothing.
     */
    private void getList() {
        if (presenter == null) {
            return;
        }
        presenter.getList(mContext, ImportDb.class, uri);
    }

    @Override
    public void onImportPage(List<ImportDb> list) {
        // The list may arrive on the presenter's io thread, so it is moved to the main thread
        // before any view is touched.
        Observable.just(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ImportDb>>() {
            @Override public void onError(Throwable e) {
                LogUtil.e(TAG, e);
                isRequesting = false;
                llContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override public void onCompleted() {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override public void onNext(List<ImportDb> importDbs) {
                // The requesting flag is reset whether data arrived or the stream failed.
                isRequesting = false;
                if (CollectionUtil.isEmpty(importDbs)) {
                    llContent.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    // The empty state also puts back the default background.
                    ivBg.setImageResource(R.drawable.ic_manager_import_bg);
                } else {
                    importDbList = importDbs;
                    // With a single entry, Next would keep showing the same day, so the button is
                    // hidden.
                    if (importDbList.size() == 1) {
                        tvNext.setVisibility(View.GONE);
                    } else {
                        tvNext.setVisibility(View.VISIBLE);
                    }
                    llContent.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // A new list starts from its first entry. showNext shows entry 0 and moves the
                    // index to 1, or back to 0 if there is only one entry.
                    index = 0;
                    showNext();
                }
            }
        });
    }

    private void showNext() {
        if (CollectionUtil.isEmpty(importDbList)) {
            return;
        }
        // The index moves forward after reading, so it always points at the next entry. With 3
        // entries, successive calls show 0, 1, 2, 0, and so on.
        ImportDb db = importDbList.get(index);
        //每次下一页都递增
        index++;
        if (index >= importDbList.size()) {
            index = 0;
        }
        String title = mContext.getString(R.string.string_import_text) + db.getTitle();
        long day = TimeManagerUtil.computeImportDay(System.currentTimeMillis(), db.getYear(), db.getMonth(), db.getDay());
        String status;
        // Zero counts as upcoming. A negative result uses the past text, and Math.abs below shows
        // its size, so -5 is shown as 5.
        if (day >= 0) {
            status = title + mContext.getString(R.string.still);
        } else {
            status = title + mContext.getString(R.string.pass);
        }
        tvTitle.setText(status);
        String dayStr = String.valueOf(Math.abs(day));

        tvTimes.setText(dayStr);
        // Month and day are printed without zero padding, so month 3 appears as 3.
        tvDate.setText(mContext.getString(R.string.target_day) + " " + db.getYear() + "-" + db.getMonth() + "-" + db.getDay());
        ivBg.setImageResource(getBackgroundIndex(db.getBackground()));
    }

    /**
     * Maps a stored background index to a drawable and falls back to the default for negative or
     * too-large values. With 4 backgrounds, index 4 gives the default.
     */
    public int getBackgroundIndex(int index) {
        int[] bg = TimeManagerUtil.getBackground();
        if (index >= 0 && index < bg.length) {
            return bg[index];
        }
        return R.drawable.ic_manager_import_bg;
    }

    /**
     * Left empty; loading goes through getList instead.
     */
    @Override
    public void refreshData() {
    }

    @Override
    public void requestDataInterval() {
        getList();
    }


    @Override
    public void initView() {
        ivBg = itemView.findViewById(R.id.iv_bg);
        llContent = itemView.findViewById(R.id.ll_content);
        llEmpty = itemView.findViewById(R.id.ll_empty);
        tvTitle = itemView.findViewById(R.id.tv_import_title);
        tvTimes = itemView.findViewById(R.id.tv_import_times);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvAdd = itemView.findViewById(R.id.tv_import_add);
        cslParent = itemView.findViewById(R.id.v_sub_item);
        tvAdd.getTv().setTextSize(10);
        //设置字体颜色
        tvAdd.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        tvAdd.getTv().setText(mContext.getString(R.string.add_day));
        tvNext = (ThemeLongSolidSNButton) itemView.findViewById(R.id.tv_import_next);
        tvNext.getTv().setTextSize(10);
        tvNext.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        tvNext.getTv().setText(mContext.getString(R.string.str_next_page));
        tvNext.setOnClickListener(this);

        tvAdd.setOnClickListener(this);
        llContent.setOnClickListener(this);
        llEmpty.setOnClickListener(this);
        // The presenter is created and attached before super.initView runs; until this point
        // getList returns without querying.
        presenter = new ImportPresenter();
        presenter.attachView(this);
        super.initView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Next only cycles the shown entry. The add button, content area and empty area all open
        // the external activity.
        if (v.getId() == R.id.tv_import_next) {
            showNext();
        } else {
            // If the package is missing, an install dialog is shown instead, and both the launch
            // and the statistic are skipped.
            if (!PersonalUtil.isAppInstalled(mContext, "com.brirevan.timemanager")) {
                StartUtil.showNoInstallDialog(mContext, "com.brirevan.timemanager", R.string.str_time_master);
                return;
            }
            //打开指定的Activity
            StartUtil.startActivity(mContext, "com.brirevan.timemanager", "com.brirevan.timemanager.activity.ImportDayActivity", R.string.str_important_days);
            PerShowBehavior.qchImportantDaysActive();
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextPageEvent(NextPageEvent event) {
        if (stackManager != null) {
            stackManager.nextPage();
        }
        PerShowBehavior.qchImportantDaysActive();
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            // Attaches again on resume so that results are delivered to this holder.
            presenter.attachView(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onTimeManagerUninstall() {
        if (presenter != null) {
            // After the app is uninstalled, an empty list is sent through the presenter, so the
            // card switches to its empty layout if the view is still attached.
            presenter.onDbList(mContext, new ArrayList<ImportDb>());
        }
    }

    @Override public void onRemoteChange(Intent intent) {
        LogUtil.d(TAG, "onRemoteChange");
        getList();
    }

    @Override public void onGetDataList() {
        getList();
    }
}
