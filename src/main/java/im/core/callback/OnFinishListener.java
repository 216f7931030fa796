/*
 * Binder callback with three operations: a finish report with a time and a result, a bare
 * completion signal, and an error string. It is laid out like IMessageListener. Stub dispatches
 * transaction codes 1, 2 and 3 to the matching method, and Proxy2 sends each call to a remote
 * binder. For every operation, proxy and stub must agree on the code and on the order of the
 * fields. Changing either side alone breaks decoding.
 */
package im.core.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnFinishListener extends IInterface {

    void onFinish(long time, String result) throws RemoteException;

    void onComplete() throws RemoteException;

    void onError(String error) throws RemoteException;

    abstract class Stub extends Binder implements OnFinishListener {
        public static final String DESCRIPTOR = "com.brirevan.im.core.common.listener.OnFinishListener";
        /**
         * Proxy2 and onTransact use the literal values 1 to 3 rather than these constants, so the
         * two must stay equal.
         */
        public static final int TRANSACTION_onFinish = 1;
        public static final int TRANSACTION_onComplete = 2;
        public static final int TRANSACTION_onError = 3;

        public Stub() {
            this.attachInterface(this, "com.brirevan.im.core.common.listener.OnFinishListener");
        }

        /**
         * A null binder gives null, and a binder in this process returns its own object. Otherwise
         * calls go through a new Proxy2.
         */
        public static OnFinishListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.brirevan.im.core.common.listener.OnFinishListener");
                return (OnFinishListener) (localInterface != null && localInterface instanceof OnFinishListener ? (OnFinishListener) localInterface : new OnFinishListener.Stub.Proxy2(binder));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every branch checks the interface token first. It then reads arguments in the order
            // Proxy2 wrote them and writes a no-exception reply for readException on the calling
            // side.
            switch(code) {
                case 1:
                    data.enforceInterface("com.brirevan.im.core.common.listener.OnFinishListener");
                    long time = data.readLong();
                    String result = data.readString();
                    this.onFinish(time, result);
                    reply.writeNoException();
                    return true;
                // onComplete carries nothing beyond the interface token.
                case 2:
                    data.enforceInterface("com.brirevan.im.core.common.listener.OnFinishListener");
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.brirevan.im.core.common.listener.OnFinishListener");
                    String error = data.readString();
                    this.onError(error);
                    reply.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION answers a descriptor query with the interface name
                // and does not check a token.
                case 1598968902:
                    reply.writeString("com.brirevan.im.core.common.listener.OnFinishListener");
                    return true;
                default:
                    // Codes other than 1 to 3 fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements OnFinishListener {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.brirevan.im.core.common.listener.OnFinishListener";
            }

            @Override
            public void onFinish(long time, String result) throws RemoteException {
                // Each proxy call obtains pooled parcels, writes the token and the arguments, and
                // transacts synchronously. It then rethrows any remote exception, and the finally
                // block returns both parcels to the pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirevan.im.core.common.listener.OnFinishListener");
                    data.writeLong(time);
                    data.writeString(result);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirevan.im.core.common.listener.OnFinishListener");
                    // Code 2 sends only the token, and the stub answers by calling onComplete.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onError(String error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirevan.im.core.common.listener.OnFinishListener");
                    // A null error string is written by Parcel as a null marker and read back as
                    // null on the stub side.
                    data.writeString(error);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
