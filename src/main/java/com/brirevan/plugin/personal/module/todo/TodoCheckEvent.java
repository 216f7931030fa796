/*
 * Event-bus message carrying a to-do item just marked done, so listeners can drop it.
 */
package com.brirevan.plugin.personal.module.todo;

import com.brirevan.plugin.personal.bean.TodoDb;

public class TodoCheckEvent  {

    public  final TodoDb todoDb;

    public TodoCheckEvent(TodoDb todoDb) {
        this.todoDb = todoDb;
    }

    public TodoDb getTodoDb() {
        return todoDb;
    }
}
