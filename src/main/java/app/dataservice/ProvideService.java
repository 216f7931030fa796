/*
 * Defines the six binder calls of the provide side and their wire format. Stub is extended by the
 * service side, and Proxy2 is what clients use to send the same calls. Proxy2 writes the interface
 * token and then each argument in a fixed order, and transacts synchronously. Stub.onTransact
 * checks the token, reads the arguments back in that same order and calls the matching method.
 * Requests travel with a leading int flag, 0 for null, and listeners travel as binders that the
 * receiving side wraps again through their own asInterface.
 */
package app.dataservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.request.RegisterProvideListenerRequest;

import app.session.listener.DataProvideListener;
import app.session.listener.TriggerProvideListener;

import java.util.List;

/**
 * Binder interface for the collect/provide side of the data service: collectors listen for data
 * lists, providers listen for triggers and push data points.
 */
public interface ProvideService extends IInterface {

    void registerDataProvideListener(RegisterProvideListenerRequest request, DataProvideListener listener) throws RemoteException;

    void unregisterDataProvideListener(DataProvideListener listener) throws RemoteException;

    void registerProvideDataListener(RegisterProvideListenerRequest request, TriggerProvideListener listener) throws RemoteException;

    void unregisterProvideDataListener(TriggerProvideListener listener) throws RemoteException;

    void provideData(List<DataPoint> data, boolean requestCancel) throws RemoteException;

    void startProvide(RegisterProvideListenerRequest request) throws RemoteException;

    abstract class Stub extends Binder implements ProvideService {
        /**
         * Every proxy call writes this as its token and enforceInterface checks it, so both
         * processes must use the same string or each call is rejected.
         */
        public static final String DESCRIPTOR = "com.brirevan.dataservice.api.IProvideService";
        /**
         * The codes run contiguously from 1 to 6, and onTransact relies on that range check; a new
         * call needs the next code and an updated upper bound.
         */
        public static final int TRANSACTION_registerDataProvideListener = 1;
        public static final int TRANSACTION_unregisterDataProvideListener = 2;
        public static final int TRANSACTION_registerProvideDataListener = 3;
        public static final int TRANSACTION_unregisterProvideDataListener = 4;
        public static final int TRANSACTION_provideData = 5;
        public static final int TRANSACTION_startProvide = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when a
            // caller in the same process is handed this binder.
            attachInterface(this, DESCRIPTOR);
        }

        public static ProvideService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub itself is returned and calls are direct Java calls;
            // across processes the binder is wrapped in a proxy that marshals each call.
            return (iin instanceof ProvideService) ? (ProvideService) iin : new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static RegisterProvideListenerRequest readRequest(Parcel data) {
            // Reads the presence flag written by Proxy2.start(request): 1 means a parcelled
            // request follows, and 0 means null with nothing more written.
            return data.readInt() != 0 ? RegisterProvideListenerRequest.CREATOR.createFromParcel(data) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's interface query with the descriptor, before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 6 fall through to Binder's default handling.
            if (code < TRANSACTION_registerDataProvideListener || code > TRANSACTION_startProvide) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Each case must read fields in exactly the order the matching proxy method wrote
            // them: the request first, then the listener binder.
            switch (code) {
                case TRANSACTION_registerDataProvideListener:
                    registerDataProvideListener(readRequest(data), DataProvideListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterDataProvideListener:
                    unregisterDataProvideListener(DataProvideListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_registerProvideDataListener:
                    registerProvideDataListener(readRequest(data), TriggerProvideListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterProvideDataListener:
                    unregisterProvideDataListener(TriggerProvideListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_provideData:
                    provideData(data.createTypedArrayList(DataPoint.CREATOR), data.readInt() != 0);
                    break;
                default:
                    // Only TRANSACTION_startProvide can reach here, because the range check above
                    // admits nothing else.
                    startProvide(readRequest(data));
                    break;
            }
            // Marks the reply as successful, so the proxy's readException returns normally.
            reply.writeNoException();
            return true;
        }

        public static class Proxy2 implements ProvideService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start(RegisterProvideListenerRequest request) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                if (request != null) {
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                return data;
            }

            private void send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags of 0 make the call block until the remote onTransact returns;
                    // readException rethrows any failure the remote side recorded in the reply.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled here, so callers hand over their data parcel and
                    // must not touch it after send.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Used by the unregister calls, which carry only the listener binder, or null when no
             * listener is given.
             */
            private Parcel start(IInterface listener) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return data;
            }

            @Override
            public void registerDataProvideListener(RegisterProvideListenerRequest request, DataProvideListener listener) throws RemoteException {
                Parcel data = start(request);
                // The binder follows the request, matching the readRequest-then-readStrongBinder
                // order in onTransact.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                send(TRANSACTION_registerDataProvideListener, data);
            }

            @Override
            public void unregisterDataProvideListener(DataProvideListener listener) throws RemoteException {
                send(TRANSACTION_unregisterDataProvideListener, start(listener));
            }

            @Override
            public void registerProvideDataListener(RegisterProvideListenerRequest request, TriggerProvideListener listener) throws RemoteException {
                Parcel data = start(request);
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                send(TRANSACTION_registerProvideDataListener, data);
            }

            @Override
            public void unregisterProvideDataListener(TriggerProvideListener listener) throws RemoteException {
                send(TRANSACTION_unregisterProvideDataListener, start(listener));
            }

            @Override
            public void provideData(List<DataPoint> points, boolean requestCancel) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                // Writes a typed list and then a 1/0 int, read back by createTypedArrayList and
                // readInt() != 0; true travels as 1.
                data.writeTypedList(points);
                data.writeInt(requestCancel ? 1 : 0);
                send(TRANSACTION_provideData, data);
            }

            @Override
            public void startProvide(RegisterProvideListenerRequest request) throws RemoteException {
                // Sends only the request, with its presence flag.
                send(TRANSACTION_startProvide, start(request));
            }
        }
    }
}
