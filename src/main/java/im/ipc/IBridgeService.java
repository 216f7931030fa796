/*
 * Defines a Binder IPC interface together with both ends of its channel. On the serving side,
 * Stub.onTransact checks the interface token, reads the arguments from the incoming Parcel in a
 * fixed order, calls the implementing method and writes any result to the reply. On the calling
 * side, BridgeProxy writes the same arguments in the same order, sends them under the matching
 * transaction code and reads the reply back. asInterface chooses between the local object and a
 * proxy, and DESCRIPTOR and the transaction codes must be identical in both processes for calls to
 * line up.
 */
package im.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import im.core.callback.IMessageListener;
import im.core.callback.OnFinishListener;
import app.voice.SliceSender;
import app.modules.im.dispatch.VerifyCallback;

import com.brirevan.im.core.common.voice.entity.VoiceDescEntity;

/**
 * Methods callable across processes; each declares RemoteException because, through BridgeProxy, a
 * call may fail in transport or rethrow an exception recorded by the serving side.
 */
public interface IBridgeService extends IInterface {

    /**
     * Returns the byte array written by the serving side; a null array on that side arrives as
     * null.
     */
    byte[] fetchBytes(String fid, int sliceSize) throws RemoteException;

    /**
     * uploadVoiceDesc and sendVoiceDesc share one wire layout: start, to, an optional entity, an
     * int and a listener binder.
     */
    void uploadVoiceDesc(long start, String to, VoiceDescEntity entity, int voiceDesc, IMessageListener listener) throws RemoteException;

    /**
     * len travels as its own int after the data array; the transport passes both exactly as
     * written.
     */
    void uploadVoiceChunk(long start, int index, String fid, byte[] data, int len, IMessageListener listener) throws RemoteException;

    /**
     * getSession and querySession both return an interface built from the reply binder, or from a
     * null binder when the serving side returned null.
     */
    SliceSender getSession(long start, OnFinishListener listener) throws RemoteException;

    SliceSender querySession(long start, OnFinishListener listener) throws RemoteException;

    void sendVoiceDesc(long start, String to, VoiceDescEntity entity, int voiceDesc, IMessageListener listener) throws RemoteException;

    void sendVoiceChunk(long start, int index, String fid, byte[] data, int len, IMessageListener listener) throws RemoteException;

    void release() throws RemoteException;

    /**
     * The only method returning a boolean; it, fetchBytes, getSession and querySession are the
     * calls whose reply carries a value besides the exception status.
     */
    boolean verifyToken(String reqId, int remotePort, byte[] privateKey, byte[] serial, VerifyCallback cb) throws RemoteException;

    /**
     * Base class for the serving side: an implementation extends Stub, fills in the methods and
     * hands itself out as a Binder, and incoming calls arrive through onTransact.
     */
    abstract class Stub extends Binder implements IBridgeService {

        /**
         * Each code is FIRST_CALL_TRANSACTION plus a distinct offset from 0 to 8; Stub and
         * BridgeProxy both use these constants, so renumbering one changes the wire protocol for
         * every peer built against it.
         */
        public static final int TRANSACTION_verifyToken = (IBinder.FIRST_CALL_TRANSACTION);
        public static final int TRANSACTION_fetchBytes = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_sendVoiceChunk = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_sendVoiceDesc = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_uploadVoiceChunk = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_uploadVoiceDesc = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_getSession = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_querySession = (IBinder.FIRST_CALL_TRANSACTION + 7);

        public static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * Written as the first field of every request and checked by enforceInterface; it is also
         * the key for the local lookup in asInterface.
         */
        public static final String DESCRIPTOR = "com.brirevan.im.aidl.IBridgeService";

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface on it returns the object
         * itself within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder belongs to a local
         * Stub (calls then skip parceling), and otherwise a new BridgeProxy that sends each call
         * through transact.
         */
        public static IBridgeService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBridgeService))) {
                return ((IBridgeService) iin);
            }
            return new BridgeProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads fields in exactly the order the matching proxy method writes them;
         * reading in another order or count would misread every later field.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR to the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_verifyToken: {
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // if it does not match DESCRIPTOR, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _reqId = data.readString();
                    int _remotePort = data.readInt();
                    byte[] _privateKey = data.createByteArray();
                    byte[] _serial = data.createByteArray();
                    VerifyCallback _cb = VerifyCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.verifyToken(_reqId, _remotePort, _privateKey, _serial, _cb);
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0, and the proxy treats any non-zero int as
                    // true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_fetchBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    String _fid = data.readString();
                    int _size = data.readInt();
                    byte[] _ret = this.fetchBytes(_fid, _size);
                    reply.writeNoException();
                    // writeByteArray also accepts null, so a null result reaches the proxy as
                    // null.
                    reply.writeByteArray(_ret);
                    return true;
                }
                case TRANSACTION_sendVoiceChunk: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    int _index = data.readInt();
                    String _fid = data.readString();
                    // createByteArray returns a new array, or null if the proxy wrote a null
                    // array; _len is read as its own field after it.
                    byte[] _data = data.createByteArray();
                    int _len = data.readInt();
                    IMessageListener _listener = IMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.sendVoiceChunk(_start, _index, _fid, _data, _len, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendVoiceDesc: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    String _to = data.readString();
                    VoiceDescEntity _entity = null;
                    // A leading int flags whether an entity follows: 0 leaves _entity null, while
                    // any other value means the entity's own fields come next; this mirrors the
                    // 1/0 flag the proxy writes.
                    if (0 != data.readInt()) {
                        _entity = VoiceDescEntity.CREATOR.createFromParcel(data);
                    }
                    // The int the proxy writes as voiceDesc is read here as _size and passed back
                    // in that same position.
                    int _size = data.readInt();
                    IMessageListener _listener = IMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.sendVoiceDesc(_start, _to, _entity, _size, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadVoiceChunk: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    int _index = data.readInt();
                    String _fid = data.readString();
                    byte[] _data = data.createByteArray();
                    int _len = data.readInt();
                    IMessageListener _listener = IMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.uploadVoiceChunk(_start, _index, _fid, _data, _len, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadVoiceDesc: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    String _to = data.readString();
                    VoiceDescEntity _entity = null;
                    if (0 != data.readInt()) {
                        _entity = VoiceDescEntity.CREATOR.createFromParcel(data);
                    }
                    int _size = data.readInt();
                    IMessageListener _listener = IMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.uploadVoiceDesc(_start, _to, _entity, _size, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSession: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    OnFinishListener _listener = OnFinishListener.Stub.asInterface(data.readStrongBinder());
                    // Only the binder of the returned SliceSender is sent back, or a null binder
                    // when the method returns null; the proxy rebuilds an interface from it.
                    SliceSender session = this.getSession(_start, _listener);
                    reply.writeNoException();
                    reply.writeStrongBinder(((session != null) ? (session.asBinder()) : null));
                    return true;
                }
                case TRANSACTION_querySession: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    OnFinishListener _listener = OnFinishListener.Stub.asInterface(data.readStrongBinder());
                    SliceSender session = this.querySession(_start, _listener);
                    reply.writeNoException();
                    reply.writeStrongBinder(((session != null) ? (session.asBinder()) : null));
                    return true;
                }
                // Carries no arguments; only the token is checked before release runs.
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    this.release();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall back to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling-side implementation used when asInterface finds no local Stub; each method packs
         * its arguments, calls transact and unpacks the reply.
         */
        public static class BridgeProxy implements IBridgeService {
            /**
             * The binder every call is sent to; asBinder returns it, so passing the proxy on
             * passes the same remote object.
             */
            public android.os.IBinder mRemote;

            public BridgeProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same DESCRIPTOR the Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public byte[] fetchBytes(String fid, int sliceSize) throws RemoteException {
                // Every proxy method follows this pattern. It obtains two pooled parcels, writes
                // the token and arguments, and transacts with flags 0, so the call waits for the
                // reply. readException then rethrows any exception recorded by the serving side
                // before a result is read, and the finally block recycles both parcels even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(fid);
                    _data.writeInt(sliceSize);
                    mRemote.transact(Stub.TRANSACTION_fetchBytes, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException succeeds, so an error reply is never parsed as
                    // data.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void uploadVoiceDesc(long start, String to, VoiceDescEntity entity, int voiceDesc, IMessageListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(start);
                    _data.writeString(to);
                    // Writes the 1/0 presence flag that onTransact reads before deciding whether
                    // to build a VoiceDescEntity.
                    if ((entity != null)) {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(voiceDesc);
                    // A null listener is sent as a null binder, so the serving side's asInterface
                    // is handed null for it.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : null));
                    mRemote.transact(Stub.TRANSACTION_uploadVoiceDesc, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadVoiceChunk(long start, int index, String fid, byte[] data, int len, IMessageListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(start);
                    _data.writeInt(index);
                    _data.writeString(fid);
                    // A null data array is written with a null marker and comes out as null from
                    // createByteArray on the other side.
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(((listener != null)?(listener.asBinder()):null));
                    mRemote.transact(Stub.TRANSACTION_uploadVoiceChunk, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SliceSender getSession(long start, OnFinishListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                SliceSender _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(start);
                    _data.writeStrongBinder(((listener != null)?(listener.asBinder()):null));
                    mRemote.transact(Stub.TRANSACTION_getSession, _data, _reply, 0);
                    _reply.readException();
                    // Wraps whatever binder the serving side wrote; a null binder is passed to
                    // SliceSender.Stub.asInterface as is.
                    _result = SliceSender.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same wire layout as getSession; only the transaction code differs, so the serving
             * side tells the two apart solely by code.
             */
            @Override
            public SliceSender querySession(long start, OnFinishListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                SliceSender _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(start);
                    _data.writeStrongBinder(((listener != null)?(listener.asBinder()):null));
                    mRemote.transact(Stub.TRANSACTION_querySession, _data, _reply, 0);
                    _reply.readException();
                    _result = SliceSender.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void sendVoiceDesc(long start, String to, VoiceDescEntity entity, int voiceDesc, IMessageListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(start);
                    _data.writeString(to);
                    if ((entity != null)) {
                        _data.writeInt(1);
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(voiceDesc);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : null));
                    // Uses the sendVoiceDesc code while writing the same fields as
                    // uploadVoiceDesc.
                    mRemote.transact(Stub.TRANSACTION_sendVoiceDesc, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendVoiceChunk(long start, int index, String fid, byte[] data, int len, IMessageListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(start);
                    _data.writeInt(index);
                    _data.writeString(fid);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : null));
                    // Same fields as uploadVoiceChunk, sent under the sendVoiceChunk code.
                    mRemote.transact(Stub.TRANSACTION_sendVoiceChunk, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The request holds just the interface token.
                    mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean verifyToken(String reqId, int remotePort, byte[] privateKey, byte[] serial, VerifyCallback cb) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Fields go in the order onTransact reads them for verifyToken: reqId,
                    // remotePort, two byte arrays, then the callback binder.
                    _data.writeString(reqId);
                    _data.writeInt(remotePort);
                    _data.writeByteArray(privateKey);
                    _data.writeByteArray(serial);
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : null));
                    mRemote.transact(Stub.TRANSACTION_verifyToken, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true, matching the 1/0 the Stub writes.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
