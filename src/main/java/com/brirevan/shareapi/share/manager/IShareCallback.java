/*
 * Carries a share result across processes over Binder. The sharing app builds a Stub and
 * implements onResult; the receiving app turns the binder it was handed into an IShareCallback
 * through asInterface and calls onResult. Across processes that call goes through Proxy, which
 * writes the interface token, the code and the text into a Parcel. Stub.onTransact reads them back
 * in the same order before calling the real onResult.
 */
package com.brirevan.shareapi.share.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 分享结果回调（跨进程），code 1 为成功
 */
public interface IShareCallback extends IInterface {
    void onResult(int code, String desc) throws RemoteException;

    abstract class Stub extends Binder implements IShareCallback {
        /**
         * Both sides must use the same descriptor: the proxy writes it as the interface token, and
         * enforceInterface rejects a call whose token differs.
         */
        static final String DESCRIPTOR = "com.brirevan.shareapi.share.manager.IShareCallback";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface return
            // it directly when caller and callee share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The receiving app's side: the binder it finds in the share intent, as a callback it can
         * call (this very object in the same process, a proxy in another).
         */
        public static IShareCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IShareCallback) {
                return (IShareCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    onResult(data.readInt(), data.readString());
                    // Writing the no-exception marker lets readException in Proxy return normally.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IShareCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int code, String desc) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(desc);
                    // Flag 0 makes a two-way call, so transact waits for the reply before
                    // readException runs.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
