package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.net.Uri;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.TodoDb;
import com.brirevan.plugin.personal.manager.BaseCursorPresenter;
import com.brirevan.plugin.personal.widget.BaseItemViewController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Completable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TodoPresenter extends BaseCursorPresenter<TodoDb, ITodoView> {

    public static final String TAG = "TodoPresenter";

    public static final int MAX_SIZE = 10;

    @Override
    public void getList(final Context context, final Class<TodoDb> dbClass, final Uri uri) {
        // Runs the base query inside Completable.fromAction on the scheduler from Schedulers.io(); on failure the view
        // still gets a result, because an empty list is passed to onDbList.
        Completable.fromAction(new Action0() {
            @Override
            public void call() {
                TodoPresenter.super.getList(context, dbClass, uri);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action0() {
            @Override
            public void call() {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onDbList(context, new LinkedList<TodoDb>());
                LogUtil.e(TAG, throwable);
            }
        });
    }

    /**
     * 分页数据回调处理
     */
    @Override
    public void onDbList(Context context, List<TodoDb> list) {
        // An empty input and an input whose items are all checked both end in onEmptyList, with no
        // pagers built.
        if (CollectionUtil.isEmpty(list)) {
            if (isViewAttached()) {
                getView().onEmptyList();
            }
            return;
        }

        List<TodoDb> filterList = new ArrayList<>();
        for (TodoDb todoDb : list) {
            if (!todoDb.isCheck()) {
                filterList.add(todoDb);
            }
        }

        if (CollectionUtil.isEmpty(filterList)) {
            if (isViewAttached()) {
                getView().onEmptyList();
            }
            return;
        }

        if (isViewAttached()) {
            getView().onDataList(filterList);
        }

        LinkedList<BaseItemViewController> pagers = new LinkedList<>();
        int maxSize = 4;
        // Pages of four: 9 items give pages of 4, 4 and 1. count restarts on each page, so layout
        // indexes run from 1 to at most 4 within a page.
        for (int i = 0; i < filterList.size(); i += maxSize) {
            LinkedList<BaseItemViewController> controllers = new LinkedList<BaseItemViewController>();
            int count = 0;
            for (int j = i; j < i + maxSize && j < filterList.size(); j++) {
                TodoContentController todoContentController = new TodoContentController(context);
                TodoData todoData = new TodoData();
                todoData.setLayoutIndex(++count);
                todoData.setTodoDb(filterList.get(j));
                todoContentController.setData(todoData);
                controllers.addLast(todoContentController);
            }
            TodoListController todoListController = new TodoListController(context);
            todoListController.setData(controllers);

            TodoPageController todoPageController = new TodoFullPageController(context);
            todoPageController.setData(todoListController);
            pagers.addLast(todoPageController);
        }

        if (isViewAttached()) {
            getView().onPagers(pagers, true);
        }
    }

}
