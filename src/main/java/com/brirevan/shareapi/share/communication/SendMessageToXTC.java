/*
 * Request pairs a share scene with a message; toBundle writes the scene's keys, then the
 * message's, into one Bundle, so the scene must be set while the message may be null. Response
 * adds nothing to BaseResponse.
 */
package com.brirevan.shareapi.share.communication;

import android.os.Bundle;

import com.brirevan.shareapi.share.interfaces.Scene;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

public class SendMessageToXTC {

    public static class Request {
        public Scene scene;
        public XTCShareMessage message;

        public void setScene(Scene scene) {
            this.scene = scene;
        }

        public Scene getScene() {
            return scene;
        }

        public void setMessage(XTCShareMessage message) {
            this.message = message;
        }

        public void toBundle(Bundle data) {
            scene.toBundle(data);
            if (message != null) {
                message.toBundle(data);
            }
        }
    }

    public static class Response extends BaseResponse {
    }
}
