/*
 * Declares a cross-process Binder interface for sending data in byte slices and reading a name, in
 * the usual AIDL Stub and Proxy shape. A server subclasses Stub and implements the two methods. A
 * client passes a received IBinder to asInterface and gets either the local object or a Proxy2
 * that packs arguments into a Parcel. Proxy2 and onTransact must write and read the same fields in
 * the same order, under the same descriptor and transaction codes.
 */
package app.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SliceSender extends IInterface {

    void sendSlice(int total, byte[] slice, int i, boolean isDone, String msgId)throws RemoteException;
    String getName() throws RemoteException;


    public abstract class Stub extends Binder implements SliceSender {

        /**
         * enforceInterface rejects any transaction whose interface token differs from this string.
         */
        public static final String DESCRIPTOR = "com.brirevan.im.core.common.voice.ISliceSender";
        /**
         * These codes are shared by Proxy2 and onTransact; changing one side alone sends calls to
         * the wrong case.
         */
        public static final int TRANSACTION_getName = 1;
        public static final int TRANSACTION_sendSlice = 2;
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SliceSender asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls skip marshalling;
            // otherwise a proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SliceSender) {
                return (SliceSender) iin;
            }
            return new Proxy2(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getName:{
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sendSlice:{
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Returns null when the sender wrote a null array.
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    // Booleans travel as ints, with any nonzero value read as true, matching the
                    // proxy's 1 or 0.
                    boolean _arg3 = (data.readInt() != 0);
                    String _arg4 = data.readString();
                    this.sendSlice(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method marshals its arguments, calls transact, and unmarshals the
         * reply.
         */
        public static class Proxy2 implements SliceSender {

            public IBinder remote;
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getName() throws RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getName, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote in place of writeNoException.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycled in finally so pooled Parcels are returned even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            @Override
            public void sendSlice(int capacity, byte[] slice, int i, boolean isDone, String msgId) throws RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(capacity);
                    _data.writeByteArray(slice);
                    _data.writeInt(i);
                    _data.writeInt(((isDone) ? (1) : (0)));
                    _data.writeString(msgId);
                    // Flag 0 makes the call blocking until the remote onTransact returns.
                    remote.transact(TRANSACTION_sendSlice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
