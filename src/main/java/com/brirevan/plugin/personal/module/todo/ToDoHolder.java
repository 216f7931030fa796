package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.TodoDb;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.manager.BaseTimeManagerHolder;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.BaseIndicatorController;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.CommonIndicator;
import com.brirevan.plugin.personal.widget.TodoIndicatorController;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;

import com.brirevan.plugin.personal.util.PersonalUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToDoHolder extends BaseTimeManagerHolder implements ITodoView, View.OnClickListener {

    public final String TAG = "per_plugin_ToDoHolder";
    public ConstraintLayout cslEmpty;
    public ThemeLongSolidSNButton todoAdd;
    public ConstraintLayout cslParent;
    /**
     * Last list reported through onDataList. onTodoCheckEvent removes entries from it in place
     * through its iterator, so it must be a mutable list.
     */
    public List<TodoDb> todoDbList;
    /**
     * Created in initView and null before then, which is why getList and the lifecycle methods
     * check it first.
     */
    public TodoPresenter presenter;
    public LinearLayout llPage;
    public CommonIndicator indicator;
    public ViewPager viewPager;

    public ToDoHolder(Context context, ViewGroup viewGroup) {
        super(context, R.layout.item_todo, viewGroup);
        // Registered here and unregistered in onDestroy; onTodoCheckEvent is the method that
        // receives events.
        EventBus.getDefault().register(this);
    }

    private void getList() {
        // Calls that arrive before initView has created the presenter do nothing.
        if (presenter == null) return;
        presenter.getList(mContext, TodoDb.class, Uri.parse("content://org.brirevan.timemanager.TimeManagerContentProvider/todo"));

    }
    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        cslEmpty = (ConstraintLayout) itemView.findViewById(R.id.csl_empty);
        todoAdd = (ThemeLongSolidSNButton) itemView.findViewById(R.id.tv_todo_add);
        todoAdd.getTv().setTextSize(10);
        todoAdd.getTv().setTextColor(mContext.getResources().getColor(R.color.color_white));
        todoAdd.getTv().setText(mContext.getString(R.string.add_todo));
        cslParent = (ConstraintLayout) itemView.findViewById(R.id.v_sub_item);
        indicator = (CommonIndicator) itemView.findViewById(R.id.to_do_indicator);
        llPage = (LinearLayout) itemView.findViewById(R.id.ll_page);
        viewPager = (ViewPager) itemView.findViewById(R.id.to_do_viewPager);
        // Only onPageSelected does anything: it keeps the indicator dot in step with the swiped
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cslParent.setOnClickListener(this);
        todoAdd.setOnClickListener(this);
        // The presenter is created and attached here, so refresh calls from this point on reach
        // the content provider query.
        presenter = new TodoPresenter();
        presenter.attachView(this);
        super.initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The whole card and the add button lead to the same screen.
            case R.id.v_sub_item:
            case R.id.tv_todo_add:
                // Without the app installed, the holder shows the install dialog and returns
                // before both the launch and the behaviour call.
                if (!PersonalUtil.isAppInstalled(mContext, "com.brirevan.timemanager")) {
                    StartUtil.showNoInstallDialog(mContext, "com.brirevan.timemanager", R.string.str_time_master);
                    return;
                }
                StartUtil.startActivity(mContext, "com.brirevan.timemanager", "com.brirevan.timemanager.activity.TodoActivity"
                        , R.string.str_time_master);
                PerShowBehavior.qchTodoActive();

                break;
        }

    }


    @Override
    public String getFreshAction() {
        return "com.brirevan.timemanager.todo.action";
    }

    @Override
    public String getTag() {
        return "per_plugin_ToDoHolder";
    }

    /**
     * The interval refresh, onGetDataList and onRemoteChange all end in the same provider query.
     */
    @Override
    public void requestDataInterval() {
        getList();

    }

    @Override
    public void onGetDataList() {
        getList();
    }

    @Override
    public void onRemoteChange(Intent intent) {
        getList();
    }


    @Override
    public void onTimeManagerUninstall() {

        // Passes an empty list through the same presenter entry point that onTodoCheckEvent uses,
        // so the display is rebuilt from no items.
        if (presenter != null) presenter.onDbList(mContext, new ArrayList<TodoDb>());

    }

    @Override
    public void onResume() {
        // Re-attaches the view on every resume, before the base class resume logic runs.
        if (presenter != null) presenter.attachView(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        // Unregisters only if still registered, so a repeated onDestroy does not unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    private void initIndicator(int size) {
        // With zero or one page there is nothing to switch between, so the indicator is hidden.
        // For example, size 3 builds three indicator controllers and shows them.
        if (size <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        List<BaseIndicatorController> controllers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            controllers.add(new TodoIndicatorController(mContext));
        }
        indicator.setup(controllers);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmptyList() {
        // Clears the base class's in-progress flag before the view change is posted.
        isRequesting = false;
        // The view changes are posted through HandlerUtil to the UI thread, because this callback
        // can be reached from other threads, such as the error path of onPagers.
        HandlerUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                cslEmpty.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onDataList(List<TodoDb> list) {
        todoDbList = list;
    }

    /**
     * EventBus delivers this off the main thread. The list edit and the presenter call happen
     * there, and the resulting views come back through onPagers, which switches to the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTodoCheckEvent(TodoCheckEvent event) {

        // Nothing can be removed until onDataList has reported a list.
        if (event == null || todoDbList == null) return;
        TodoDb todoDb = event.getTodoDb();
        if (todoDb == null) return;
        Iterator<TodoDb> iterator = todoDbList.iterator();
        LogUtil.d(TAG, "onTodoCheckEvent: todoDbList = " + todoDbList.toString());
        while (iterator.hasNext()) {
            TodoDb db = iterator.next();
            if (db == null) {
                continue;
            }
            // Compared with equals, so the event item's id must not be null. Every entry with a
            // matching id is removed, not only the first.
            if (todoDb.getId().equals(db.getId())) {
                LogUtil.d(TAG, "onTodoCheckEvent: todoDb.getId() = " + todoDb.getId());
                iterator.remove();
            }
        }
        // The pruned list goes back to the presenter so the pages can be rebuilt without the
        // checked item.
        if (presenter != null) presenter.onDbList(mContext, todoDbList);
    }


    @Override
    public void onPagers(final List<BaseItemViewController> controllers, boolean successInterval) {

        // Wraps the controllers in an Observable and observes it on the main thread, so the pager
        // and indicator are only touched on the UI thread.
        Observable.just(controllers).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<BaseItemViewController>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure falls back to the empty state.
                LogUtil.e(TAG, e);
                isRequesting = false;
                onEmptyList();
            }

            @Override
            public void onNext(List<BaseItemViewController> list) {
                viewPager.setVisibility(View.VISIBLE);
                cslEmpty.setVisibility(View.GONE);
                isRequesting = false;
                // A new adapter is built on every delivery, so the pager recreates all pages and
                // the indicator is rebuilt to match the list size.
                CommonStateAdapter stateAdapter = new CommonStateAdapter(mContext);
                stateAdapter.setControllers(list);
                viewPager.setAdapter(stateAdapter);
                initIndicator(list.size());
            }
        });
    }

}
