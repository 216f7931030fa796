/*
 * Carries calls to the theme app's dress service over Binder with the same five methods, codes and
 * parcel layouts as IDressServiceBinder, but exchanges RemoteDressV2 and the V2 callbacks. Its
 * DESCRIPTOR differs, so one interface's Stub rejects a call written with the other's token. A
 * caller gets the Stub directly in its own process and a Proxy otherwise. Proxy writes the token
 * and arguments; onTransact checks the token, reads the arguments in the same order and answers
 * with an exception header followed by any result.
 */
package com.brirevan.personalitydress.aidl.guard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 主题应用的个性装扮服务 (AIDL 接口).
 */
public interface IDressServiceBinderV2 extends IInterface {

    boolean isSupportDynamicBubble() throws RemoteException;

    void notifyDressExpired(String dressId, int dressType) throws RemoteException;

    RemoteDressV2 getCurBubble() throws RemoteException;

    void getRemoteDress(String dressId, int dressType, IDressCallbackV2 callback, int mode) throws RemoteException;

    void getDressIdByWatchId(List<String> watchIds, int dressType, IDressIdCallbackV2 callback) throws RemoteException;

    abstract class Stub extends Binder implements IDressServiceBinderV2 {
        /**
         * Checked by enforceInterface on each of the five calls and used by asInterface to find a
         * local implementation.
         */
        static final String DESCRIPTOR = "com.brirevan.personalitydress.aidl.guard.IDressServiceBinderV2";
        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes are 1..5; the range check in onTransact uses
         * the first and last as its bounds.
         */
        static final int TRANSACTION_isSupportDynamicBubble = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_notifyDressExpired = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getCurBubble = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getRemoteDress = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getDressIdByWatchId = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object to
            // same-process callers, which then skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDressServiceBinderV2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDressServiceBinderV2) {
                return (IDressServiceBinderV2) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code other than the descriptor query and 1..5 falls through to
            // Binder.onTransact.
            if (code < TRANSACTION_isSupportDynamicBubble || code > TRANSACTION_getDressIdByWatchId) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token is checked once here, before the switch reads any argument.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_isSupportDynamicBubble:
                    boolean support = isSupportDynamicBubble();
                    reply.writeNoException();
                    reply.writeInt(support ? 1 : 0);
                    break;
                case TRANSACTION_notifyDressExpired:
                    notifyDressExpired(data.readString(), data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_getCurBubble:
                    RemoteDressV2 bubble = getCurBubble();
                    // The exception header must come before the result, since Proxy calls
                    // readException before reading anything else.
                    reply.writeNoException();
                    // When a bubble is present the reply holds 1 and then the bubble, class-name
                    // tag first; when it is null the reply holds 0 alone. Proxy reads it the same
                    // way.
                    if (bubble != null) {
                        reply.writeInt(1);
                        bubble.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    break;
                case TRANSACTION_getRemoteDress:
                    getRemoteDress(data.readString(), data.readInt(),
                            IDressCallbackV2.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                default:
                    // The range check leaves code 5 as the only value here; list, type and
                    // callback are read in Proxy's write order, and a null binder becomes a null
                    // callback.
                    getDressIdByWatchId(data.createStringArrayList(), data.readInt(),
                            IDressIdCallbackV2.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
            }
            return true;
        }

        private static class Proxy implements IDressServiceBinderV2 {
            /**
             * Calls go out with flags 0, so each transact blocks until the service replies.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends one call and reads the reply's exception header; the caller reads the rest. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // On success the returned reply belongs to the caller, who reads its values and
                // recycles it; on failure it is recycled here before the exception is rethrown.
                // data is recycled in every case.
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public boolean isSupportDynamicBubble() throws RemoteException {
                // start() writes the token, so a call with no arguments sends only that.
                Parcel reply = call(TRANSACTION_isSupportDynamicBubble, start());
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void notifyDressExpired(String dressId, int dressType) throws RemoteException {
                Parcel data = start();
                data.writeString(dressId);
                data.writeInt(dressType);
                call(TRANSACTION_notifyDressExpired, data).recycle();
            }

            @Override
            public RemoteDressV2 getCurBubble() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCurBubble, start());
                // RemoteDressV2.CREATOR reads the class-name tag after the presence flag and
                // builds the named subclass.
                RemoteDressV2 result = reply.readInt() != 0 ? RemoteDressV2.CREATOR.createFromParcel(reply) : null;
                reply.recycle();
                return result;
            }

            @Override
            public void getRemoteDress(String dressId, int dressType, IDressCallbackV2 callback, int mode) throws RemoteException {
                Parcel data = start();
                data.writeString(dressId);
                data.writeInt(dressType);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                data.writeInt(mode);
                call(TRANSACTION_getRemoteDress, data).recycle();
            }

            @Override
            public void getDressIdByWatchId(List<String> watchIds, int dressType, IDressIdCallbackV2 callback) throws RemoteException {
                Parcel data = start();
                // The list goes first, matching createStringArrayList on the Stub side.
                data.writeStringList(watchIds);
                data.writeInt(dressType);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_getDressIdByWatchId, data).recycle();
            }
        }
    }
}
