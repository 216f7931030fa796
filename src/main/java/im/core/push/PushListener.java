/*
 * Listener interface that receives a PushMessage through a single callback.
 */
package im.core.push;

import com.brirevan.im.core.app.bean.PushMessage;

public interface PushListener {

	void onPushMessage(PushMessage message);

}
