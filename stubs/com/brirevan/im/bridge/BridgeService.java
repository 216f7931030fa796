// Stand-in for the IM bridge app's service (com.brirevan.im.aidl.IBridgeService): keeps voice
// descriptions and uploaded chunks by file id, hands out slice sessions that collect slices, and
// answers through the listener binders. Token checks always refuse.
package com.brirevan.im.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.brirevan.im.core.common.voice.entity.VoiceDescEntity;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.modules.im.dispatch.VerifyCallback;
import app.voice.SliceSender;
import im.core.callback.IMessageListener;
import im.core.callback.OnFinishListener;
import im.ipc.IBridgeService;

public class BridgeService extends Service {

    final Map<Long, VoiceDescEntity> descs = new HashMap<>();
    final Map<String, ByteArrayOutputStream> files = new HashMap<>();
    final Map<Long, SliceSender> sessions = new HashMap<>();

    final IBridgeService.Stub binder = new IBridgeService.Stub() {
        @Override
        public synchronized byte[] fetchBytes(String fid, int sliceSize) {
            ByteArrayOutputStream file = files.get(fid);
            if (file == null) {
                return null;
            }
            byte[] bytes = file.toByteArray();
            return Arrays.copyOf(bytes, Math.min(sliceSize, bytes.length));
        }

        @Override
        public void uploadVoiceDesc(long start, String to, VoiceDescEntity entity, int voiceDesc, IMessageListener listener) throws RemoteException {
            sendVoiceDesc(start, to, entity, voiceDesc, listener);
        }

        @Override
        public void uploadVoiceChunk(long start, int index, String fid, byte[] data, int len, IMessageListener listener) throws RemoteException {
            sendVoiceChunk(start, index, fid, data, len, listener);
        }

        @Override
        public synchronized SliceSender getSession(long start, OnFinishListener listener) {
            SliceSender session = sessions.get(start);
            if (session == null) {
                session = new Session(start, listener);
                sessions.put(start, session);
            }
            return session;
        }

        @Override
        public synchronized SliceSender querySession(long start, OnFinishListener listener) {
            return sessions.get(start);
        }

        @Override
        public void sendVoiceDesc(long start, String to, VoiceDescEntity entity, int voiceDesc, IMessageListener listener) throws RemoteException {
            synchronized (this) {
                descs.put(start, entity);
            }
            listener.onMessage(entity != null, false, voiceDesc, start, entity == null ? null : entity.groupId);
        }

        @Override
        public void sendVoiceChunk(long start, int index, String fid, byte[] data, int len, IMessageListener listener) throws RemoteException {
            VoiceDescEntity desc;
            synchronized (this) {
                ByteArrayOutputStream file = files.get(fid);
                if (file == null) {
                    files.put(fid, file = new ByteArrayOutputStream());
                }
                file.write(data, 0, len);
                desc = descs.get(start);
            }
            // the last chunk of the described voice completes it
            listener.onMessage(true, desc != null && index == desc.sliceCount - 1, index, start, fid);
        }

        @Override
        public synchronized void release() {
            descs.clear();
            files.clear();
            sessions.clear();
        }

        @Override
        public boolean verifyToken(String reqId, int remotePort, byte[] privateKey, byte[] serial, VerifyCallback cb) throws RemoteException {
            cb.onVerify(reqId, false);
            return false;
        }
    };

    /** A slice session: collects the slices; the last one finishes it with their byte count. */
    static class Session extends SliceSender.Stub {
        final long start;
        final OnFinishListener listener;
        final ByteArrayOutputStream slices = new ByteArrayOutputStream();

        Session(long start, OnFinishListener listener) {
            this.start = start;
            this.listener = listener;
        }

        @Override
        public String getName() {
            return "session-" + start;
        }

        @Override
        public void sendSlice(int total, byte[] slice, int i, boolean isDone, String msgId) throws RemoteException {
            slices.write(slice, 0, slice.length);
            if (isDone) {
                listener.onFinish(start, msgId + ":" + slices.size());
                listener.onComplete();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
