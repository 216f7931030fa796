/*
 * Defines a binder interface for session created and updated events crossing process boundaries.
 * Stub receives parcels in onTransact, checks the interface token, rebuilds the optional Session
 * and calls the matching method. Proxy2 sends the same layout with the matching transaction code
 * and reads no reply. Both sides must agree on the codes and the presence-int layout for events to
 * reach the right method.
 */
package app.session.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.Session;

/**
 * 会话监听器
 *
 */
public interface SessionListener extends IInterface {

  /**
   * 会话更新
   *
   * @param session 会话
   * @throws RemoteException 异常
   */
  void onSessionUpdated(Session session) throws RemoteException;

  /**
   * 会话创建
   *
   * @param session 会话
   * @throws RemoteException 异常
   */
  void onSessionCreated(Session session) throws RemoteException;

  public abstract static class Stub extends Binder implements SessionListener {

    public static final String DESCRIPTOR = "com.brirevan.dataservice.api.listener.IOnSessionListener";
    /**
     * The codes are 1 for created and 2 for updated, the reverse of the interface's declaration
     * order. Dispatch depends only on these numbers, so Proxy2 and onTransact must use the same
     * constants.
     */
    public static final int TRANSACTION_onSessionCreated = 1;
    public static final int TRANSACTION_onSessionUpdated = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static SessionListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A Stub in the same process is returned as is. Otherwise Proxy2 marshals the calls.
        return (iin != null && iin instanceof SessionListener) ? (SessionListener) iin : new Proxy2(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_onSessionCreated:
          data.enforceInterface(DESCRIPTOR);
          Session _arg0;
          // A nonzero int means Proxy2 wrote a Session after it. Zero means null was sent, and the
          // listener receives null.
          if (0 != data.readInt()) {
            _arg0 = Session.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }

          onSessionCreated(_arg0);
          return true;

        case TRANSACTION_onSessionUpdated:
          data.enforceInterface(DESCRIPTOR);
          Session _arg1;
          // The same presence check as for created, but routed to onSessionUpdated.
          if (0 != data.readInt()) {
            _arg1 = Session.CREATOR.createFromParcel(data);
          } else {
            _arg1 = null;
          }

          onSessionUpdated(_arg1);
          return true;

        // Replies with the descriptor string for callers asking which interface this binder
        // implements.
        case 1598968902:
          reply.writeString(DESCRIPTOR);
          return true;

        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy2 implements SessionListener {

      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      public String getDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onSessionCreated(Session _arg0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);

          if (_arg0 != null) {
            _data.writeInt(1);
            _arg0.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }

          // Flag 1 with no reply parcel, so the call does not wait for data back from the
          // listener.
          this.remote.transact(TRANSACTION_onSessionCreated, _data, null, 1);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onSessionUpdated(Session _arg0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (_arg0 != null) {
            _data.writeInt(1);
            _arg0.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }

          // Uses code 2, which onTransact routes to onSessionUpdated.
          this.remote.transact(TRANSACTION_onSessionUpdated, _data, null, 1);
        } finally {
          _data.recycle();
        }
      }
    }
  }
}
