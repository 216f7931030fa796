package android.app.AntiAddiction;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the watch vendor's anti_addiction service: a reported start (odd type) and its end
 * (the next type) make one play period, whose length goes to every callback.
 */
public class AntiAddictionService extends IAntiAddictionManager.Stub {

    private final List<IAddictionCallback> callbacks = new ArrayList<>();
    private final long[] starts = new long[8];
    private final String packageName;

    public AntiAddictionService(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public synchronized void registerAddictionCallback(IAddictionCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public synchronized void unregisterAddictionCallback(IAddictionCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public synchronized void statisticalAudioDuration(int type, int earphonesOn) throws RemoteException {
        if (type % 2 == 1) {
            starts[type] = SystemClock.uptimeMillis();
            return;
        }
        int duration = (int) (SystemClock.uptimeMillis() - starts[type - 1]);
        for (IAddictionCallback callback : callbacks) {
            callback.getAddictionDuration(packageName, "", earphonesOn == 1 ? "earphones" : "speaker", duration);
        }
    }
}
