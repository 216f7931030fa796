/*
 * Response item with an id, a title and a colour string, all public fields with getters.
 */
package com.brirevan.plugin.personal.serve.bean.resp;

public class RespTodayNew {
    public String id;
    public String title;
    public String color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
