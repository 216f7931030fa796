/*
 * View callback that receives the list of important-day records for a page.
 */
package com.brirevan.plugin.personal.module.importantdays;

import com.brirevan.plugin.personal.bean.ImportDb;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

public interface IImportView  extends BaseView{
    void onImportPage(List<ImportDb> importDbs);
}
