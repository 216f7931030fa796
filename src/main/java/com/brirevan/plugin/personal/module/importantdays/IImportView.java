package com.brirevan.plugin.personal.module.importantdays;

import com.brirevan.plugin.personal.bean.ImportDb;

import app.common.ui.base.view.BaseView;

import java.util.List;

public interface IImportView  extends BaseView{
    /**
     * Delivers the important-day entries for a page.
     */
    void onImportPage(List<ImportDb> importDbs);
}
