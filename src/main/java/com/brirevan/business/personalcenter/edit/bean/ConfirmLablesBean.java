/*
 * Pairs an id with a list of title and value pairs. The nested pair type is static, so it can be
 * created without an enclosing ConfirmLablesBean.
 */
package com.brirevan.business.personalcenter.edit.bean;

import java.util.List;

public class ConfirmLablesBean {

    public String watchId;
    public List<SelectedData> data;

    public List<SelectedData> getData() {
        return data;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setData(List<SelectedData> data) {
        this.data = data;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    @Override
    public String toString() {
        return "ConfirmLablesBean{" +
                "watchId='" + watchId + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Has no toString of its own, so the outer toString prints each entry in Object's default
     * class-name-and-hash form.
     */
    public static class SelectedData {
        public String value;
        public String title;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
