/*
 * Defines a binder interface carrying five trigger events across processes: provide with a code
 * and an account string, cancel and set with a code, and stop and start with no arguments. Stub
 * checks the interface token, reads the arguments in the order Proxy2 wrote them, and dispatches
 * by transaction code. Proxy2 writes the token and arguments and transacts without a reply.
 * asInterface returns the local stub within the process and a Proxy2 otherwise.
 */
package app.session.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 触发器提供者监听器
 *
 */
public interface TriggerProvideListener extends IInterface {

  /**
   * 开始
   *
   * @param requestCode 请求码
   * @param accountCode 账号
   * @throws RemoteException 异常
   */
  void onTriggerProvide(int requestCode, String accountCode) throws RemoteException;

  /**
   * 取消
   *
   * @param requestCode 请求码
   * @throws RemoteException 异常
   */
  void onTriggerCancel(int requestCode) throws RemoteException;

  /**
   * 停止
   *
   * @throws RemoteException 异常
   */
  void onTriggerStop() throws RemoteException;

  /**
   * 设置
   *
   * @param requestCode 请求码
   * @throws RemoteException 异常
   */
  void onTriggerSet(int requestCode) throws RemoteException;

  /**
   * 开始
   *
   * @throws RemoteException 异常
   */
  void onTriggerStart() throws RemoteException;


  abstract class Stub extends Binder implements TriggerProvideListener {

    public static final String DESCRIPTOR = "com.brirevan.dataservice.api.listener.IOnTriggerProvideListener";
    /**
     * Each method has its own code. The codes do not follow the declaration order: set is 3 and
     * stop is 4. Both sides use these constants, so changing one changes the routing for both.
     */
    public static final int TRANSACTION_onTriggerProvide = 1;
    public static final int TRANSACTION_onTriggerCancel = 2;
    public static final int TRANSACTION_onTriggerStop = 4;
    public static final int TRANSACTION_onTriggerSet = 3;
    public static final int TRANSACTION_onTriggerStart = 5;

    public Stub() {
      // Attaching under DESCRIPTOR lets asInterface find this object locally instead of building a
      // proxy.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static TriggerProvideListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return (iin != null && iin instanceof TriggerProvideListener) ? (TriggerProvideListener) iin : new Proxy2(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_onTriggerProvide:
          data.enforceInterface(DESCRIPTOR);
          // The int is read before the string, matching the write order in
          // Proxy2.onTriggerProvide. Swapping either side would misread the parcel.
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          onTriggerProvide(_arg0, _arg1);
          return true;

        case TRANSACTION_onTriggerCancel:
          data.enforceInterface(DESCRIPTOR);
          // Cancel carries a single int request code.
          int _arg2 = data.readInt();
          onTriggerCancel(_arg2);
          return true;

        case TRANSACTION_onTriggerStop:
          data.enforceInterface(DESCRIPTOR);
          // Stop carries no arguments, so only the token is checked.
          onTriggerStop();
          return true;

        case TRANSACTION_onTriggerSet:
          data.enforceInterface(DESCRIPTOR);
          // Set carries a single int request code and reaches onTriggerSet through code 3.
          int _arg3 = data.readInt();
          onTriggerSet(_arg3);
          return true;

        case TRANSACTION_onTriggerStart:
          data.enforceInterface(DESCRIPTOR);
          // Start carries no arguments and is reached through code 5.
          onTriggerStart();
          return true;

        // Writes the descriptor into the reply for callers asking which interface this is.
        case 1598968902:
          reply.writeString(DESCRIPTOR);
          return true;

        default:
          // Unknown codes go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }


    public static class Proxy2 implements TriggerProvideListener {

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
      public void onTriggerProvide(int _arg0, String _arg1) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(_arg0);
          _data.writeString(_arg1);
          // Flag 1 with a null reply parcel, so the receiver's return is not awaited and nothing
          // is read back.
          this.remote.transact(TRANSACTION_onTriggerProvide, _data, null, 1);
        } finally {
          _data.recycle();
        }

      }

      @Override
      public void onTriggerCancel(int _arg0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(_arg0);
          // Sends code 2, which the receiving Stub routes to onTriggerCancel.
          this.remote.transact(TRANSACTION_onTriggerCancel, _data, null,1);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onTriggerStop() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the interface token is sent. Code 4 maps to onTriggerStop on the receiving side.
          this.remote.transact(TRANSACTION_onTriggerStop, _data, null, 1);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onTriggerSet(int _arg0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(_arg0);
          // Sends code 3, which routes to onTriggerSet.
          this.remote.transact(TRANSACTION_onTriggerSet, _data, null, 1);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onTriggerStart() throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is sent, under code 5 for onTriggerStart.
          this.remote.transact(TRANSACTION_onTriggerStart, _data, null, 1);
        } finally {
          // Recycling in finally returns the parcel even if transact throws a RemoteException.
          _data.recycle();
        }
      }
    }
  }
}
