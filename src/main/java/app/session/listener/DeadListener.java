/*
 * Defines a binder interface with no methods of its own, so a DeadListener object serves only as a
 * binder identity. Its Stub attaches itself under DESCRIPTOR and answers only the descriptor
 * query. Every other code falls through to Binder's default handling. Proxy2 only holds the remote
 * binder and reports it from asBinder.
 */
package app.session.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 死亡监听
 *
 */
public interface DeadListener extends IInterface {

  abstract class Stub extends Binder implements DeadListener {


    public static final String DESCRIPTOR = "com.brirevan.dataservice.api.listener.IOnDeadListener";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static DeadListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // Returns the local stub in the same process, or otherwise a Proxy2 that wraps the remote
        // binder.
        return (iin != null && iin instanceof DeadListener) ? (DeadListener) iin : new Proxy2(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // The only code handled here. It writes the descriptor into the reply.
        case 1598968902:
          reply.writeString(DESCRIPTOR);
          return true;

        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy2 implements DeadListener {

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
    }
  }
}
