/*
 * Declares the dress resource service that callers use. Lookups by dress ID return bubbles,
 * nicknames and heads from local storage and report remote fetches through DressResultCallback.
 * Watch-ID requests answer through DressIdResultListener. The interface also covers saving into
 * local storage and the connect, bind and disconnect lifecycle of the remote service.
 */
package dress.client;

import android.os.IBinder;

import com.brirevan.dress.bean.DbBubble;
import com.brirevan.dress.bean.DbHead;
import com.brirevan.dress.bean.DbNickname;

import app.dress.callback.DressIdResultListener;
import app.dress.callback.DressResultCallback;

import java.util.List;

public interface DressServe {

    /**
     * Type codes sent with each remote request to choose bubble, nickname or head handling; the
     * values are 0, 1 and 2.
     */
    interface DressType {
        int BUBBLE = 0;
        int NICKNAME = 1;
        int HEAD = 2;
    }

    DbBubble getBubbleByDressId(String bubbleId, DressResultCallback resultCallback);

    List<DbHead> getHeadsById(List<String> headIds, DressResultCallback resultCallback);

    DbNickname getNicknameByDressId(String dressId, DressResultCallback resultCallback);

    DbHead getHeadByDressId(String dressId, DressResultCallback resultCallback);

    List<DbBubble> getBubblesById(List<String> dressIds, DressResultCallback resultCallback);

    List<DbBubble> getAllBubbles();

    boolean saveBubble(DbBubble bubble);

    String fetchBubbleId();

    List<DbNickname> getNicknamesById(List<String> callbackId, DressResultCallback resultCallback);


    void requestNicknameIdsByWatchId(List<String> watchIds, DressIdResultListener idResultListener);


    boolean saveNickname(DbNickname nickname);


    boolean saveHead(DbHead head);

    void requestHeadIdsByWatchId(List<String> watchIds, DressIdResultListener idResultListener);

    /**
     * The listener may be null; the implementation then only starts or reuses a binding and
     * reports nothing back.
     */
    void connectService(DressServeImpl.ServiceListener dressServiceConnectListener);

    void unlinkDeathRecipient(IBinder.DeathRecipient dr);

    void disconnectService();

    boolean isBound();

    /** Whether the service has connected (requests go out only then). */
    boolean isConnected();

    /**
     * Lets callers overwrite the bound flag that the binding code also sets.
     */
    void setBound(boolean bound);

    void bindDressService();

    void releaseSwitchObserver();

    /**
     * Updates the cached dynamic-bubble flag from the remote side when a connection exists;
     * otherwise it only starts a bind.
     */
    void refreshSupportDynamicBubble();

    void notifyDressExpired(String resId, int resType);
}
