/*
 * Keeps at most one selected item: setSelect calls onUnselect on the previous ISingleSelect, then
 * stores the data the new one returns from onSelect.
 */
package com.brirevan.plugin.personal.manager;

/**
 * 控制只能单选的管理器
 */

public class SingleSelectManager<T> {
    public ISingleSelect<T> iSingleSelect = null;
    public T data;

    public T getSelectData() {
        return data;
    }

    public void setSelect(ISingleSelect<T> iSingleSelect) {
        if (this.iSingleSelect != null) {
            this.iSingleSelect.onUnselect();
        }
        data = iSingleSelect.onSelect();
        this.iSingleSelect = iSingleSelect;
    }

}
