// Stand-in for the theme app com.brirevan.theme's dress service (actions com.brirevan.personalitydress.service.DressService
// and ...DressServiceV2): hands out the dresses of dresses.json, their files as folder paths (V1) or descriptors (V2).
package com.brirevan.theme.dress;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.brirevan.personalitydress.aidl.IDressCallback;
import com.brirevan.personalitydress.aidl.IDressIdCallback;
import com.brirevan.personalitydress.aidl.IDressServiceBinder;
import com.brirevan.personalitydress.aidl.RemoteBubble;
import com.brirevan.personalitydress.aidl.RemoteDress;
import com.brirevan.personalitydress.aidl.RemoteHead;
import com.brirevan.personalitydress.aidl.RemoteNickname;
import com.brirevan.personalitydress.aidl.guard.IDressCallbackV2;
import com.brirevan.personalitydress.aidl.guard.IDressIdCallbackV2;
import com.brirevan.personalitydress.aidl.guard.IDressServiceBinderV2;
import com.brirevan.personalitydress.aidl.guard.RemoteBubbleV2;
import com.brirevan.personalitydress.aidl.guard.RemoteDressV2;
import com.brirevan.personalitydress.aidl.guard.RemoteHeadV2;
import com.brirevan.personalitydress.aidl.guard.RemoteNicknameV2;
import com.brirevan.resguard.bean.out.DeResOutBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class ThemeDressService extends Service {

    public static final String ACTION_V1 = "com.brirevan.personalitydress.service.DressService";
    public static final String ACTION_V2 = "com.brirevan.personalitydress.service.DressServiceV2";
    /** Indexed by the dress type of the contract: 0 bubble, 1 nickname background, 2 head frame. */
    private static final String[] KINDS = {"bubbles", "nicknames", "heads"};
    private static final String[] FOLDERS = {"bubble", "nickname", "head"};
    private static final String[] WATCH_KEYS = {"bubble", "nickname", "head"};

    private JSONObject store;
    private File root;
    private final Set<String> expired = new HashSet<>();
    /** Answers callbacks from its own thread, as the theme app's process does. */
    public Handler handler;

    private interface Answer {
        void run() throws RemoteException;
    }

    private void answer(Answer answer) {
        handler.post(() -> {
            try {
                answer.run();
            } catch (RemoteException ignored) {
                // the caller is gone
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("theme_dress");
        thread.start();
        handler = new Handler(thread.getLooper());
        try (InputStream in = getClass().getResourceAsStream("dresses.json")) {
            store = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            root = new File(getCacheDir(), "com.brirevan.theme/dress");
            for (int type = 0; type < KINDS.length; type++) {
                JSONObject dresses = store.getJSONObject(KINDS[type]);
                for (String id : keys(dresses)) {
                    copy(dresses.getJSONObject(id).getJSONArray("files"), folder(FOLDERS[type], id));
                    copy(dresses.getJSONObject(id).optJSONArray("dynamicFiles"), folder("dynamic_bubble", id));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("theme dress data", e);
        }
    }

    private static List<String> keys(JSONObject o) {
        List<String> keys = new ArrayList<>();
        o.keys().forEachRemaining(keys::add);
        return keys;
    }

    private void copy(JSONArray files, File dir) throws Exception {
        for (int i = 0; files != null && i < files.length(); i++) {
            String name = files.getString(i);
            dir.mkdirs();
            try (InputStream in = getClass().getResourceAsStream("files/" + dir.getParentFile().getName() + "/"
                    + dir.getName() + "/" + name)) {
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private File folder(String kind, String id) {
        return new File(new File(root, kind), id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return ACTION_V2.equals(intent.getAction()) ? binderV2 : binder;
    }

    /** The dress of that id and type, or null if there is none or it was reported expired. */
    private JSONObject dress(String id, int type) {
        if (id == null || type < 0 || type >= KINDS.length || expired.contains(type + ":" + id)) {
            return null;
        }
        return store.optJSONObject(KINDS[type]).optJSONObject(id);
    }

    /** watchId -> dressId of that type; "0" for a watch wearing none. */
    private HashMap<String, String> dressIds(List<String> watchIds, int type) {
        HashMap<String, String> ids = new HashMap<>();
        for (String watchId : watchIds) {
            JSONObject watch = store.optJSONObject("watches").optJSONObject(watchId);
            String id = watch == null ? "0" : watch.optString(WATCH_KEYS[type], "0");
            ids.put(watchId, dress(id, type) == null ? "0" : id);
        }
        return ids;
    }

    private String path(String kind, String id) {
        return folder(kind, id).getAbsolutePath();
    }

    private RemoteDress remoteDress(String id, int type) {
        JSONObject d = dress(id, type);
        if (d == null) {
            return null;
        }
        if (type == 0) {
            RemoteBubble bubble = new RemoteBubble();
            bubble.setBubbleId(id);
            bubble.setSourcePath(path("bubble", id));
            bubble.setTextColor(d.optString("textColor"));
            bubble.setWaveStartColor(d.optString("waveStartColor"));
            bubble.setWaveStopColor(d.optString("waveStopColor"));
            bubble.setMovementType(d.optInt("movementType"));
            bubble.setCarouseNum(d.optInt("carouseNum"));
            if (d.has("dynamicFiles")) {
                bubble.setDynamicResourcePath(path("dynamic_bubble", id));
            }
            return bubble;
        }
        if (type == 1) {
            RemoteNickname nickname = new RemoteNickname();
            nickname.nicknameId = id;
            nickname.sourcePath = path("nickname", id);
            return nickname;
        }
        RemoteHead head = new RemoteHead();
        head.headId = id;
        head.sourcePath = path("head", id);
        head.movementType = d.optInt("movementType");
        head.carouseNum = d.optInt("carouseNum");
        return head;
    }

    private RemoteDressV2 remoteDressV2(String id, int type) throws FileNotFoundException {
        RemoteDress v1 = remoteDress(id, type);
        if (v1 == null) {
            return null;
        }
        JSONObject d = dress(id, type);
        if (v1 instanceof RemoteBubble) {
            RemoteBubble b = (RemoteBubble) v1;
            RemoteBubbleV2 bubble = new RemoteBubbleV2();
            bubble.bubbleId = id;
            bubble.sourcePath = b.getSourcePath();
            bubble.textColor = b.getTextColor();
            bubble.waveStartColor = b.getWaveStartColor();
            bubble.waveStopColor = b.getWaveStopColor();
            bubble.movementType = b.getMovementType();
            bubble.carouseNum = b.getCarouseNum();
            bubble.dynamicSourcePath = b.getDynamicResourcePath();
            bubble.resOutBeanList = descriptors(d.optJSONArray("files"), bubble.sourcePath);
            bubble.resOutBeanList.addAll(descriptors(d.optJSONArray("dynamicFiles"), bubble.dynamicSourcePath));
            return bubble;
        }
        if (v1 instanceof RemoteNickname) {
            RemoteNicknameV2 nickname = new RemoteNicknameV2();
            nickname.nicknameId = id;
            nickname.sourcePath = ((RemoteNickname) v1).getSourcePath();
            nickname.resOutBeanList = descriptors(d.optJSONArray("files"), nickname.sourcePath);
            return nickname;
        }
        RemoteHead h = (RemoteHead) v1;
        RemoteHeadV2 head = new RemoteHeadV2();
        head.headId = id;
        head.sourcePath = h.getSourcePath();
        head.movementType = h.getMovementType();
        head.carouseNum = h.getCarouseNum();
        head.resOutBeanList = descriptors(d.optJSONArray("files"), head.sourcePath);
        return head;
    }

    private static ArrayList<DeResOutBean> descriptors(JSONArray files, String dir) throws FileNotFoundException {
        ArrayList<DeResOutBean> list = new ArrayList<>();
        for (int i = 0; files != null && i < files.length(); i++) {
            String name = files.optString(i);
            list.add(new DeResOutBean(dir, name, ParcelFileDescriptor.open(new File(dir, name),
                    ParcelFileDescriptor.MODE_READ_ONLY)));
        }
        return list;
    }

    private final IDressServiceBinder.Stub binder = new IDressServiceBinder.Stub() {
        @Override
        public boolean isSupportDynamicBubble() {
            return store.optBoolean("supportDynamicBubble");
        }

        @Override
        public void notifyDressExpired(String dressId, int dressType) {
            expired.add(dressType + ":" + dressId);
        }

        @Override
        public RemoteDress getCurBubble() {
            return remoteDress(store.optString("curBubble"), 0);
        }

        @Override
        public void getRemoteDress(String dressId, int dressType, IDressCallback callback, int mode) {
            answer(() -> {
                RemoteDress dress = remoteDress(dressId, dressType);
                if (dress == null) {
                    callback.onError("no dress " + dressId + " of type " + dressType);
                } else {
                    callback.onSuccess(dress);
                }
            });
        }

        @Override
        public void getDressIdByWatchId(List<String> watchIds, int dressType, IDressIdCallback callback) {
            answer(() -> callback.onSuccess(dressIds(watchIds, dressType)));
        }
    };

    private final IDressServiceBinderV2.Stub binderV2 = new IDressServiceBinderV2.Stub() {
        @Override
        public boolean isSupportDynamicBubble() {
            return store.optBoolean("supportDynamicBubble");
        }

        @Override
        public void notifyDressExpired(String dressId, int dressType) {
            expired.add(dressType + ":" + dressId);
        }

        @Override
        public RemoteDressV2 getCurBubble() throws RemoteException {
            try {
                return remoteDressV2(store.optString("curBubble"), 0);
            } catch (FileNotFoundException e) {
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void getRemoteDress(String dressId, int dressType, IDressCallbackV2 callback, int mode) {
            answer(() -> {
                RemoteDressV2 dress;
                try {
                    dress = remoteDressV2(dressId, dressType);
                } catch (FileNotFoundException e) {
                    callback.onError(e.getMessage());
                    return;
                }
                if (dress == null) {
                    callback.onError("no dress " + dressId + " of type " + dressType);
                } else {
                    callback.onSuccess(dress);
                }
            });
        }

        @Override
        public void getDressIdByWatchId(List<String> watchIds, int dressType, IDressIdCallbackV2 callback) {
            answer(() -> callback.onSuccess(dressIds(watchIds, dressType)));
        }
    };
}
