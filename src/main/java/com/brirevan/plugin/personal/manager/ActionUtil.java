package com.brirevan.plugin.personal.manager;

/**
 * Description : 时间管理数据变化的广播action
 */
public interface ActionUtil {
    /**
     * Action strings are matched exactly by receivers registered with an IntentFilter, so changing
     * one breaks every listener for it.
     */
    String IMPORT_CHANGE_ACTION = "com.brirevan.timemanager.import.action";
    String TODO_CHANGE_ACTION = "com.brirevan.timemanager.todo.action";
    String FOCUS_CHANGE_ACTION = "com.brirevan.timemanager.focus.action";
}
