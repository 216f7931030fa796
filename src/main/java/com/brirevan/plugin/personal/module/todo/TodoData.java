/*
 * Pairs a to-do item with its layout position; the content controller takes the position modulo
 * four to choose the icon colour.
 */
package com.brirevan.plugin.personal.module.todo;

import com.brirevan.plugin.personal.bean.TodoDb;

public class TodoData {

    public TodoDb todoDb;
    public int layoutIndex;

    public int getLayoutIndex() {
        return layoutIndex;
    }

    public TodoDb getTodoDb() {
        return todoDb;
    }

    public void setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }

    public void setTodoDb(TodoDb todoDb) {
        this.todoDb = todoDb;
    }
}
