/*
 * View contract that GiftRecordPresenter calls to deliver the loaded gift records for display.
 */
package personal.gift.view;

import com.brirevan.business.personalcenter.serve.bean.RespGiftRecord;

import com.brirevan.architecture.mvp.core.BaseView;

import java.util.List;

public interface GiftRecordView extends BaseView {
    void showGiftRecords(List<RespGiftRecord> records);
}
