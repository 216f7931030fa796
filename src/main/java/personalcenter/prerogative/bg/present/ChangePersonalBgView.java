/*
 * Screen contract for the background picker: it receives the filtered list and learns when a
 * background is applied.
 */
package personalcenter.prerogative.bg.present;

import com.brirevan.business.personalcenter.prerogative.DbPersonalPrerogativeBg;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

/**
 * @description 更换背景页面
 */
public interface ChangePersonalBgView extends BaseView {
    /**
     * 显示背景列表
     */
    void showBgList(List<DbPersonalPrerogativeBg> bgList);

    /**
     * Called after a download succeeds and the change event is posted.
     */
    void onBgApplied(DbPersonalPrerogativeBg bg);
}
