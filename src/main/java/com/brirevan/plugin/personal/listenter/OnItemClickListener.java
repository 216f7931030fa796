/*
 * Callback reporting an item click as an int type value.
 */
package com.brirevan.plugin.personal.listenter;

public interface OnItemClickListener {

    void onItemClick(int type);

}
