/*
 * Callback that receives a push request together with its matching response.
 */
package im.core.callback;

import com.brirevan.im.core.common.request.PushRequest;
import com.brirevan.im.core.common.response.PushResponse;

public interface PushCallback {
    void onResult(PushRequest request, PushResponse response);
}
