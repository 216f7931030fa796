package android.app.AntiAddiction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the watch vendor's anti_addiction binder interface (an AIDL interface; calls stay in process). */
public interface IAntiAddictionManager extends IInterface {
    void registerAddictionCallback(IAddictionCallback callback) throws RemoteException;

    void unregisterAddictionCallback(IAddictionCallback callback) throws RemoteException;

    void statisticalAudioDuration(int type, int earphonesOn) throws RemoteException;

    abstract class Stub extends Binder implements IAntiAddictionManager {
        private static final String DESCRIPTOR = "android.app.AntiAddiction.IAntiAddictionManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a remote binder; generated AIDL code would wrap it in a proxy.
         */
        public static IAntiAddictionManager asInterface(IBinder binder) {
            return binder == null ? null : (IAntiAddictionManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
