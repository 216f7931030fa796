/*
 * Callbacks through which the signature presenter reports a failure message or the applied
 * signature.
 */
package personalcenter.signature;

import com.brirevan.architecture.mvp.core.BaseView;

public interface UpdateSignatureView extends BaseView {
    void showError(String msg);

    /**
     * 更换个性签名结果回调接口
     * @param newSignature 新签名
     */
    void onSignatureUpdated(String newSignature);
}
