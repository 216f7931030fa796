/*
 * Receives the state image list; SetStatePresenter passes it sorted by type when it has just been
 * fetched.
 */
package app.friendstate.presenter;

import com.brirevan.state.dao.DbStateImgRes;

import java.util.List;

import com.brirevan.architecture.mvp.core.BaseView;

public interface StateImgView extends BaseView {
    void resetView(List<DbStateImgRes> list);
}
