/*
 * Defines a binder interface for registering sensor listeners and looking up last-known data. A
 * Stub decodes incoming transactions and a Proxy2 encodes outgoing ones. asInterface hands back
 * the local Stub itself when it lives in this process, and otherwise a Proxy2 over the remote
 * IBinder. Proxy2 writes the interface token and then each argument in a fixed order, and
 * onTransact must read them back in that order under the matching code. Nullable parcelable
 * arguments are prefixed by an int: 1 when present, 0 for null.
 */
package app.dataservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.request.FindLastKnownDataRequest;
import com.brirevan.dataservice.api.request.SensorRequest;

import app.session.listener.SensorCallback;

import java.util.List;

public interface SensorService extends IInterface
{
    void registerListener(SensorRequest request, SensorCallback callback) throws RemoteException;

    void remove(SensorCallback callback) throws RemoteException;

    List<DataPoint> getLastKnownData(FindLastKnownDataRequest request) throws RemoteException;

    abstract class Stub extends Binder implements SensorService
    {
        /**
         * Both sides must use this exact descriptor. The constructor attaches it, proxies write it
         * as the interface token, and onTransact checks it with enforceInterface.
         */
        public static final String DESCRIPTOR = "com.brirevan.dataservice.api.ISensorService";

        /**
         * These codes are part of the wire format, so changing one breaks peers that still send
         * the old number.
         */
        public static final int TRANSACTION_registerListener = 1;

        public static final int TRANSACTION_removeListener = 2;

        public static final int TRANSACTION_getLastKnownData = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. queryLocalInterface finds the Stub attached under DESCRIPTOR
         * when the binder is in this process, so calls skip parcelling. Any other binder is
         * wrapped in a Proxy2.
         */
        public static SensorService asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (((iin instanceof SensorService))) ? ((SensorService)iin) : new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch ((code)) {
                // Answers with the descriptor so a peer can ask which interface this binder
                // serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;

                case TRANSACTION_registerListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The presence flag is read first, and only a nonzero flag builds a
                    // SensorRequest from the parcel. The callback binder follows it.
                    this.registerListener((data.readInt() != 0) ? SensorRequest.CREATOR.createFromParcel(data) : null, SensorCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;

                case TRANSACTION_removeListener:
                    data.enforceInterface(DESCRIPTOR);
                    this.remove(SensorCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;

                case TRANSACTION_getLastKnownData:
                    data.enforceInterface(DESCRIPTOR);
                    List<DataPoint> _result = this.getLastKnownData((data.readInt() != 0) ? FindLastKnownDataRequest.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // writeTypedList writes the list length before the items. A null list goes out
                    // as length -1, and createTypedArrayList in Proxy2 turns that back into null.
                    reply.writeTypedList(_result);
                    break;

                default:
                    // Codes not matched above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        public static class Proxy2 implements SensorService
        {
            public IBinder remote;

            public Proxy2(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public void registerListener(SensorRequest request, SensorCallback callback) throws RemoteException {
                // Parcels come from a pool, so the finally block recycles both even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((((callback != null))) ? callback.asBinder() : null);
                    // Flags 0 makes a two-way call that waits for the reply.
                    remote.transact(TRANSACTION_registerListener, data, reply, 0);
                    // Throws on this side any exception the Stub wrote into the reply in place of
                    // writeNoException.
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder()
            {
                return this.remote;
            }

            @Override
            public void remove(SensorCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((((callback != null))) ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_removeListener, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DataPoint> getLastKnownData(FindLastKnownDataRequest request) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<DataPoint> _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_getLastKnownData, data, reply, 0);
                    reply.readException();
                    // The list is read before the finally block recycles the reply parcel, so
                    // _result never refers to a recycled parcel.
                    _result = reply.createTypedArrayList(DataPoint.CREATOR);
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
        }
    }
}
