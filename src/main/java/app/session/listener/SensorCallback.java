/*
 * Binder interface with a single one-way call, onDataPoint, that carries a DataPoint across
 * processes. Stub decodes incoming transactions and dispatches them to onDataPoint. Proxy2 wraps a
 * remote IBinder and writes the call. asInterface picks the local object in the same process and a
 * proxy otherwise.
 */
package app.session.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;

/**
 * Binder callback of a sensor subscription: each new data point of a subscribed type (one-way).
 */
public interface SensorCallback extends IInterface {

  void onDataPoint(DataPoint data) throws RemoteException;

  abstract class Stub extends Binder implements SensorCallback {

    public static final String DESCRIPTOR = "com.brirevan.dataservice.api.listener.ISensorCallback";
    /**
     * Code 1 equals FIRST_CALL_TRANSACTION and must match the numbering on the other side.
     */
    public static final int TRANSACTION_onDataPoint = 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static SensorCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return (iin instanceof SensorCallback) ? (SensorCallback) iin : new Proxy2(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_onDataPoint:
          data.enforceInterface(DESCRIPTOR);
          // An int flag comes before the point: nonzero means a parcelled DataPoint follows, and
          // zero means null, matching the proxy's encoding.
          onDataPoint(data.readInt() != 0 ? DataPoint.CREATOR.createFromParcel(data) : null);
          return true;
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy2 implements SensorCallback {

      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public void onDataPoint(DataPoint point) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes 1 and then the point, or only 0 for null, so the stub can tell the two cases
          // apart.
          if (point != null) {
            data.writeInt(1);
            point.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // One-way with no reply parcel, so the call returns without waiting and exceptions in
          // the receiver are not passed back.
          this.remote.transact(TRANSACTION_onDataPoint, data, null, FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }
}
