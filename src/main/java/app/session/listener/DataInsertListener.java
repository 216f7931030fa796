/*
 * Defines a one-method binder interface that delivers a single DataPoint across processes. Stub is
 * the receiving side: it registers under DESCRIPTOR and unpacks incoming parcels into
 * onDataInserted calls. Proxy2 is the sending side: it writes the same layout (interface token, a
 * presence int, then the point) and sends it without reading a reply. asInterface picks between
 * the two.
 */
package app.session.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;

/**
 * 数据插入
 *
 */
public interface DataInsertListener extends IInterface {

  /**
   * 插入数据
   *
   * @param data 数据
   * @throws RemoteException 异常
   */
  void onDataInserted(DataPoint data) throws RemoteException;


  abstract class Stub extends Binder implements DataInsertListener {

    public static final String DESCRIPTOR = "com.brirevan.dataservice.api.listener.IOnDataInsertListener";
    public static final int TRANSACTION_onDataInserted = 1;

    public Stub() {
      // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds it
      // directly within the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static DataInsertListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // In the same process the stub itself is returned. Otherwise the binder is wrapped in
        // Proxy2, so calls are marshalled into parcels.
        return (iin != null && iin instanceof DataInsertListener) ? (DataInsertListener) iin : new Proxy2(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_onDataInserted:
          // Checks the token that Proxy2 writes with writeInterfaceToken. A mismatched token
          // throws before any argument is read.
          data.enforceInterface(DESCRIPTOR);
          DataPoint _arg0;
          // Proxy2 writes 1 then the point, or 0 for null, so a nonzero int means a point follows.
          if (0 != data.readInt()) {
            _arg0 = DataPoint.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }

          onDataInserted(_arg0);
          return true;

        // Answers with the descriptor string, so a caller can ask which interface this binder
        // implements.
        case 1598968902:
          reply.writeString(DESCRIPTOR);
          return true;

        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy2 implements DataInsertListener {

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
      public void onDataInserted(DataPoint _arg0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (_arg0 != null) {
            _data.writeInt(1);
            _arg0.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }

          // No reply parcel is passed and flag 1 is set, so nothing is read back from the
          // receiver.
          this.remote.transact(TRANSACTION_onDataInserted, _data, null, 1);
        } finally {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          _data.recycle();
        }
      }
    }
  }
}
