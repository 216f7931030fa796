/*
 * Binder interface that delivers a message callback across processes, in the usual AIDL shape. The
 * receiver subclasses Stub, which unpacks incoming transactions, while Proxy2 packs calls for a
 * remote binder. Both sides must share the descriptor string. They must also write and read the
 * interface token, two flags, type, value and payload in the same order.
 */
package im.core.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessageListener extends IInterface {
    void onMessage(boolean flag, boolean extraFlag, int type, long value, String payload
    ) throws RemoteException;

    abstract class Stub extends Binder implements IMessageListener {
        public static final String DESCRIPTOR = "com.brirevan.im.core.common.listener.IMessageListener";
        public static final int TRANSACTION_onMessage = 1;

        /**
         * Attaching itself lets queryLocalInterface find this object, so callers in the same
         * process skip marshaling.
         */
        public Stub() {
            this.attachInterface(this, "com.brirevan.im.core.common.listener.IMessageListener");
        }

        /**
         * Returns null for a null binder and the object itself when it lives in this process.
         * Otherwise it returns a Proxy2 that marshals each call.
         */
        public static IMessageListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.brirevan.im.core.common.listener.IMessageListener");
                return (IMessageListener)(localInterface != null && localInterface instanceof IMessageListener ? (IMessageListener)localInterface : new IMessageListener.Stub.Proxy2(binder));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface throws if the token the caller wrote does not match this
                    // descriptor.
                    data.enforceInterface("com.brirevan.im.core.common.listener.IMessageListener");
                    boolean flag = false;
                    boolean extraFlag = false;
                    // Booleans travel as ints, and any nonzero value reads as true.
                    if (data.readInt() != 0) {
                        flag = true;
                    }

                    if (data.readInt() != 0) {
                        extraFlag = true;
                    }

                    // These reads must stay in the exact order in which Proxy2.onMessage writes
                    // the fields.
                    int type = data.readInt();
                    long value = data.readLong();
                    String payload = data.readString();
                    this.onMessage(flag, extraFlag, type, value, payload);
                    reply.writeNoException();
                    return true;
                // This code equals IBinder.INTERFACE_TRANSACTION, the framework's query for the
                // interface descriptor.
                case 1598968902:
                    reply.writeString("com.brirevan.im.core.common.listener.IMessageListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements IMessageListener {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.brirevan.im.core.common.listener.IMessageListener";
            }

            @Override
            public void onMessage(boolean flag, boolean extraFlag, int type, long value, String payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirevan.im.core.common.listener.IMessageListener");
                    data.writeInt(flag ? 1 : 0);
                    data.writeInt(extraFlag ? 1 : 0);
                    data.writeInt(type);
                    data.writeLong(value);
                    data.writeString(payload);
                    // Flags 0 makes the call synchronous, so it blocks until the receiver's
                    // onTransact returns. readException then rethrows any exception the receiver
                    // reported.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels come from a pool, so both are recycled even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
