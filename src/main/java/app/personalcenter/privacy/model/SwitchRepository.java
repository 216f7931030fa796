package app.personalcenter.privacy.model;

import android.content.Context;

import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;
import com.brirevan.business.personalcenter.server.IPersonalLikeHttp;
import com.brirevan.business.personalcenter.server.bean.UpdateLikeBean;
import com.brirevan.httplib.net.BaseUrlManager;
import com.brirevan.httplib.net.HttpRxJavaCallback;
import com.brirevan.httplib.net.HttpServiceProxy;

import personal.app.PersonalAppHolder;
import rx.Observable;

/**
 * The watch's like and Biu privacy switches on the gateway.
 */
public class SwitchRepository extends HttpServiceProxy {

    public SwitchRepository(Context context) {
        super(context);
    }

    private IPersonalLikeHttp http() {
        // The gateway URL is looked up on every call, so a changed gateway applies to the next
        // request.
        return httpClient.request(BaseUrlManager.getGatewayUrl(context), IPersonalLikeHttp.class);
    }

    /** The switch groups of this watch. */
    public Observable<PrivacySwitchBean> getLikeSwitch(Context context) {
        UpdateLikeBean request = new UpdateLikeBean();
        // Always queries the watch that PersonalAppHolder holds.
        request.setWatchId(PersonalAppHolder.getWatchId());
        return http().queryPrivacySwitchList(request).map(new HttpRxJavaCallback<>());
    }

    /** Sets one switch (its status is sent inverted: checked is 0). */
    public Observable<String> updateLikeSwitch(UpdateLikeBean request) {
        // The caller must put the inverted status into the request; nothing here converts it.
        return http().updatePersonalLike(request).map(new HttpRxJavaCallback<>());
    }
}
