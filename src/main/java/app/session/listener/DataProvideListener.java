/*
 * Defines a binder interface that hands a whole list of DataPoints to a listener in another
 * process. Stub registers under DESCRIPTOR and unpacks incoming parcels into onDataProvided calls.
 * Proxy2 writes the interface token and the typed list, then transacts without reading a reply.
 * asInterface returns the local stub when one is attached in this process, and a Proxy2 otherwise.
 */
package app.session.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;

import java.util.List;

/**
 * 数据提供监听器
 *
 */
public interface DataProvideListener extends IInterface {

  /**
   * 提供数据
   *
   * @param rawData 原始数据
   * @throws RemoteException 异常
   */
  void onDataProvided(List<DataPoint> rawData) throws RemoteException;


  public abstract static class Stub extends Binder implements DataProvideListener {

    public static final String DESCRIPTOR = "com.brirevan.dataservice.api.listener.IOnDataProvideListener";
    public static final int TRANSACTION_onDataProvided = 1;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static DataProvideListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return (iin != null && iin instanceof DataProvideListener) ? (DataProvideListener) iin : new Proxy2(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_onDataProvided:
          data.enforceInterface(DESCRIPTOR);
          // Reads the element count and then each element, as written by writeTypedList on the
          // proxy side. A list sent as null comes back as null.
          List<DataPoint> _arg0 = data.createTypedArrayList(DataPoint.CREATOR);
          onDataProvided(_arg0);
          return true;

        // Replies with the descriptor, so callers can identify the interface behind this binder.
        case 1598968902:
          reply.writeString(DESCRIPTOR);
          return true;

        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy2 implements DataProvideListener {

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
      public void onDataProvided(List<DataPoint> _arg0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes the count followed by each DataPoint with its own presence marker, matching
          // createTypedArrayList on the receiving side.
          _data.writeTypedList(_arg0);
          // Flag 1 with a null reply parcel, so the sender gets nothing back.
          this.remote.transact(TRANSACTION_onDataProvided, _data, null, 1);
        } finally {
          _data.recycle();
        }
      }
    }
  }
}
