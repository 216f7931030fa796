/*
 * Binder interface with a single one-way call, onVerify(reqId, valid). Stub is the receiving side:
 * it decodes the parcel and dispatches to onVerify. Proxy2 is the sending side and wraps a remote
 * IBinder. asInterface returns the local object when the binder is in the same process, and
 * otherwise a proxy.
 */
package app.modules.im.dispatch;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of IBridgeService.verifyToken: the verdict for the request id (one-way).
 */
public interface VerifyCallback extends IInterface {

    void onVerify(String reqId, boolean valid) throws RemoteException;

    abstract class Stub extends Binder implements VerifyCallback {
        public static final String DESCRIPTOR = "app.modules.im.dispatch.IVerifyCallback";
        /**
         * Proxy and stub must agree on this code and on DESCRIPTOR; otherwise enforceInterface
         * rejects the call, or it falls through to the default handler.
         */
        public static final int TRANSACTION_onVerify = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static VerifyCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof VerifyCallback) ? (VerifyCallback) iin : new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onVerify) {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the proxy's order: the string first, then the boolean as
                // an int, where nonzero means true. No reply is written because the call is
                // one-way.
                onVerify(data.readString(), data.readInt() != 0);
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements VerifyCallback {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onVerify(String reqId, boolean valid) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(reqId);
                    data.writeInt(valid ? 1 : 0);
                    // FLAG_ONEWAY with a null reply parcel makes transact return without waiting
                    // for the receiver to run onVerify.
                    remote.transact(TRANSACTION_onVerify, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled parcel is returned even if transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
