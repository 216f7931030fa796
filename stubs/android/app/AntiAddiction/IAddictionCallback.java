package android.app.AntiAddiction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the watch vendor's anti-addiction duration callback (an AIDL interface; calls stay in process). */
public interface IAddictionCallback extends IInterface {
    void getAddictionDuration(String pkg, String cls, String action, int duration) throws RemoteException;

    abstract class Stub extends Binder implements IAddictionCallback {
        private static final String DESCRIPTOR = "android.app.AntiAddiction.IAddictionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a remote binder; generated AIDL code would wrap it in a proxy.
         */
        public static IAddictionCallback asInterface(IBinder binder) {
            return binder == null ? null : (IAddictionCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
