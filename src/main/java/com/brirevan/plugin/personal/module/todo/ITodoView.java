/*
 * Callbacks from the to-do presenter to its view: the item list, the built page controllers with a
 * flag, and an empty-list signal.
 */
package com.brirevan.plugin.personal.module.todo;

import com.brirevan.plugin.personal.bean.TodoDb;
import com.brirevan.plugin.personal.widget.BaseItemViewController;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

public interface ITodoView extends BaseView {
    void onDataList(List<TodoDb> list);

    void onPagers(List<BaseItemViewController> controllers, boolean successInterval);

    void onEmptyList();
}
