/*
 * Defines the binder interface for session storage and session listeners: updating, fetching,
 * finding, reading and deleting sessions, and registering listeners. Stub.onTransact unpacks each
 * call by transaction code and writes the result back. Proxy2 packs the same arguments in the same
 * order and unpacks the replies. A single Session travels behind an int flag (1 followed by the
 * parcel, or 0 for null), while lists use typed-list encoding. asInterface chooses between the
 * local Stub and a Proxy2 over a remote binder.
 */
package app.dataservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.Session;
import com.brirevan.dataservice.api.request.FindSessionRequest;
import com.brirevan.dataservice.api.request.FindStartingSessionRequest;
import com.brirevan.dataservice.api.request.ReadSessionRequest;
import com.brirevan.dataservice.api.request.RegisterSessionListenerRequest;

import app.session.listener.DeadListener;
import app.session.listener.SessionListener;

import java.util.List;

/**
 * Each method here has a matching transaction code in Stub. Adding one means updating both
 * Stub.onTransact and Proxy2, or calls to it fall through to the Binder default.
 */
public interface SessionService extends IInterface
{
    Session updateSession(Session session) throws RemoteException;

    Session getSessionById(String id) throws RemoteException;

    Session findSession(FindSessionRequest request) throws RemoteException;

    Session updateSessionWithCallback(Session session, DeadListener callback) throws RemoteException;

    List<Session> findStartingSessions(FindStartingSessionRequest request) throws RemoteException;

    List<Session> readSessions(ReadSessionRequest request) throws RemoteException;

    void registerSessionListener(RegisterSessionListenerRequest request, SessionListener listener) throws RemoteException;

    void unregisterForSession(SessionListener listener) throws RemoteException;

    Session deleteSession(Session session) throws RemoteException;

    abstract class Stub extends Binder implements SessionService
    {
        /**
         * Both sides share this descriptor. attachInterface registers it, proxies send it as the
         * token, and enforceInterface checks it on arrival.
         */
        public static final String DESCRIPTOR = "com.brirevan.dataservice.api.ISessionService";
        /**
         * The numbers, not the order of the methods in the interface, tie each proxy method to its
         * onTransact case. updateSessionWithCallback uses code 9 although it is declared fourth.
         * Renumbering any code breaks peers that use the old number.
         */
        public static final int TRANSACTION_updateSession = 1;
        public static final int TRANSACTION_getSessionById = 2;
        public static final int TRANSACTION_findSession = 3;
        public static final int TRANSACTION_findStartingSessions = 4;
        public static final int TRANSACTION_readSessions = 5;
        public static final int TRANSACTION_registerSessionListener = 6;
        public static final int TRANSACTION_unregisterForSession = 7;
        public static final int TRANSACTION_deleteSession = 8;
        public static final int TRANSACTION_updateSessionWithCallback = 9;

        /**
         * Attaching itself under DESCRIPTOR is what lets asInterface find this object locally.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder from this process whose local interface is a
         * SessionService is returned directly and skips parcels. Anything else is wrapped in
         * Proxy2.
         */
        public static SessionService asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (((iin instanceof SessionService))) ? ((SessionService)iin) :new Proxy2(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are declared before the switch and filled by the findSession and
            // updateSessionWithCallback cases. The other cases declare their own.
            DeadListener _arg1;
            Session _result2;
            Session _result6;
            switch ((code)) {
                // Reports the descriptor so a peer can check which interface it reached.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_updateSession:
                    data.enforceInterface(DESCRIPTOR);
                    // The incoming Session is read only if its flag is nonzero; otherwise the
                    // implementation receives null.
                    Session _result1 = this.updateSession((data.readInt() != 0) ? Session.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if ((_result1 != null)) {
                        reply.writeInt(1);
                        // The 1 is written before the Session so Proxy2 knows to read one.
                        // writeToParcel gets flag 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE,
                        // which marks the object as a return value.
                        _result1.writeToParcel(reply, 1);
                    }else {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_getSessionById:
                    data.enforceInterface(DESCRIPTOR);
                    // The id string is read as sent, so a null id from the proxy arrives as null.
                    Session _result = this.getSessionById(data.readString());
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    }else {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_findSession:
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same flag-then-parcel shape as updateSession, with a
                    // FindSessionRequest in and a Session out.
                    _result2 = this.findSession((data.readInt() != 0) ? FindSessionRequest.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if ((_result2 != null)) {
                        reply.writeInt(1);
                        _result2.writeToParcel(reply, 1);
                    }else {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_findStartingSessions:
                    data.enforceInterface(DESCRIPTOR);
                    List<Session> _result3 = this.findStartingSessions((data.readInt() != 0) ? FindStartingSessionRequest.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The list goes out with its length first. A null list is sent as length -1,
                    // and the proxy gets null back from createTypedArrayList.
                    reply.writeTypedList(_result3);
                    return true;

                case TRANSACTION_readSessions:
                    data.enforceInterface(DESCRIPTOR);
                    List<Session> _result4 = this.readSessions((data.readInt() != 0) ? ReadSessionRequest.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeTypedList(_result4);
                    return true;

                case TRANSACTION_registerSessionListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder and is turned into a SessionListener, which
                    // is a proxy when the listener lives in another process.
                    this.registerSessionListener((data.readInt() != 0) ? RegisterSessionListenerRequest.CREATOR.createFromParcel(data) : null, SessionListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_unregisterForSession:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener binder is decoded the same way here. Matching it to an earlier
                    // registration is left to the implementation.
                    this.unregisterForSession(SessionListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_deleteSession:
                    data.enforceInterface(DESCRIPTOR);
                    // Delete also returns a Session, flagged the same way as updateSession.
                    Session _result5 = this.deleteSession((data.readInt() != 0) ? Session.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if ((_result5 != null)) {
                        reply.writeInt(1);
                        _result5.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;

                case TRANSACTION_updateSessionWithCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The Session is read before the DeadListener binder because
                    // Proxy2.updateSessionWithCallback writes them in that order.
                    Session _arg0 = ((data.readInt() != 0)) ? Session.CREATOR.createFromParcel(data) : null;
                    _arg1 = DeadListener.Stub.asInterface(data.readStrongBinder());
                    _result6 = this.updateSessionWithCallback(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result6 != null)) {
                        reply.writeInt(1);
                        _result6.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            // Only codes not matched by any case above reach the Binder default.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used for a binder that is not local. Each method builds a
         * request parcel, blocks on transact and decodes the reply.
         */
        public static class Proxy2 implements SessionService
        {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Session updateSession(Session session) throws RemoteException {
                // Parcels are pooled, so the finally block recycles both even when the call
                // throws. The return expression is evaluated before finally runs, so the reply is
                // read before it is recycled.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((session != null)) {
                        _data.writeInt(1);
                        session.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes a blocking two-way call, so the reply is complete when
                    // transact returns.
                    this.remote.transact(TRANSACTION_updateSession, _data, _reply, 0);
                    // Throws here if the Stub side wrote an exception instead of writeNoException.
                    _reply.readException();
                    // The reply flag decides whether a Session follows; 0 gives null.
                    return (_reply.readInt() != 0) ? Session.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Session updateSessionWithCallback(Session session, DeadListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((session != null)) {
                        _data.writeInt(1);
                        session.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, and the Stub's asInterface turns
                    // that back into a null DeadListener.
                    _data.writeStrongBinder((((callback != null))) ? callback.asBinder() : null);
                    this.remote.transact(TRANSACTION_updateSessionWithCallback, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0) ? Session.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Session getSessionById(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id is written without a presence flag, because writeString itself
                    // encodes null.
                    _data.writeString(id);
                    this.remote.transact(TRANSACTION_getSessionById, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0) ? Session.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Session findSession(FindSessionRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    }
                    else {
                    	_data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_findSession, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0) ? Session.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<Session> findStartingSessions(FindStartingSessionRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_findStartingSessions, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds the list from the length-prefixed reply. Length -1 yields null
                    // rather than an empty list.
                    return _reply.createTypedArrayList(Session.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<Session> readSessions(ReadSessionRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_readSessions, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(Session.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSessionListener(RegisterSessionListenerRequest request, SessionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((request != null)) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    }
                    else {
                    	_data.writeInt(0);
                    }
                    // Only the listener's binder is sent, not its state. A null listener is sent
                    // as a null binder.
                    _data.writeStrongBinder((((listener != null))) ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_registerSessionListener, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterForSession(SessionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null))) ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_unregisterForSession, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Session deleteSession(Session session) throws RemoteException {
                // The whole Session is sent rather than an id, using the same flagged encoding as
                // updateSession. The Session the service returns comes back the same way.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((session != null)) {
                        _data.writeInt(1);
                        session.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_deleteSession, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0) ? Session.CREATOR.createFromParcel(_reply) : null;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the descriptor locally, without a transaction.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
