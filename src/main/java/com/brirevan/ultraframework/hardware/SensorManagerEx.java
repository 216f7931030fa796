/*
 * Wraps a SensorManager so callers can ask for the custom sensor types in SensorEx and still get a
 * sensor on devices that only expose the legacy type numbers. getDefaultSensor looks up the
 * requested type and falls back to a legacy type when none is found. It also records in mSensorMap
 * whether that sensor's readings need translating. registerListener and unregisterListener read
 * that record and, for a translated sensor, place a MotionStateSensorEventListenerLegacy between
 * the framework and the caller. A sensor must therefore come from getDefaultSensor before it is
 * registered, or the wrapper is never used.
 */
package com.brirevan.ultraframework.hardware;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemProperties;

import java.util.HashMap;
import java.util.List;

/**
 * 传感器管理类扩展
 *
 */
public class SensorManagerEx {

    public SensorManager mSensorManager;

    /**
     * Per sensor, true when its events must be rewritten into MotionState values; filled by
     * getDefaultSensor, and only the first value recorded for a sensor is kept.
     */
    public HashMap<Sensor, Boolean> mSensorMap = new HashMap<>();

    /**
     * Holds the wrapper registered for each translated sensor, so unregisterListener can remove
     * the wrapper rather than the caller's own listener.
     */
    public HashMap<Sensor, SensorEventListener> mListenerMap = new HashMap<>();


    public SensorManagerEx(SensorManager sensorManager) {
        mSensorManager = sensorManager;
    }

    /**
     * Read on every call; an unset property gives an empty string, which matches none of the model
     * checks, so the default legacy type and value table apply.
     */
    public static String getInnermodel() {
        return SystemProperties.get("ro.product.innermodel", "");
    }

    /**
     * Returns the first sensor in the list whose type equals the requested one, or null when the
     * list is empty or nothing matches.
     */
    private Sensor findSensorWithType(int type) {
        List<Sensor> list = mSensorManager.getSensorList(type);
        for (Sensor sensor : list) {
            if (sensor.getType() == type) {
                return sensor;
            }
        }
        return null;
    }

    public Sensor getDefaultSensor(int type) {
        Sensor sensor = findSensorWithType(type);
        boolean redirect = false;
        if (sensor == null) {
            switch (type) {

                // Only the motion-state fallback is marked for translation; the drop and
                // wrist-tilt fallbacks deliver their events unchanged.
                case SensorEx.TYPE_MOTION_STATE:
                    redirect = true;
                    // I18 使用另一种旧版类别序号
                    if ("I18".equals(getInnermodel())) {
                        sensor = findSensorWithType(SensorEx.TYPE_MOTION_STATE_LEGACY_2);
                    } else {
                        sensor = findSensorWithType(SensorEx.TYPE_MOTION_STATE_LEGACY_1);
                    }
                    break;
                case SensorEx.TYPE_DROP:
                    sensor = findSensorWithType(SensorEx.TYPE_DROP_LEGACY);
                    break;
                case SensorEx.TYPE_WRIST_TILT:
                    sensor = findSensorWithType(SensorEx.TYPE_WRIST_TILT_LEGACY);
                    break;

            }
        }
        // The containsKey check keeps the first recorded flag, so repeated lookups of the same
        // sensor do not overwrite it; a null result is not recorded.
        if (sensor != null && !mSensorMap.containsKey(sensor)) {
            mSensorMap.put(sensor, redirect);
        }
        return sensor;
    }

    public boolean registerListener(SensorEventListener listener, Sensor sensor,
                                    int samplingPeriodUs) {
        Boolean redirect = mSensorMap.get(sensor);
        if (redirect != null && redirect) {
            // Allows one wrapper per translated sensor: a second registration returns false
            // without reaching SensorManager, even when it uses a different listener.
            if (mListenerMap.get(sensor) != null) {
                return false;
            }

            SensorEventListener redirectListener = null;
            int type = sensor.getType();
            if (type == SensorEx.TYPE_MOTION_STATE_LEGACY_1
                    || type == SensorEx.TYPE_MOTION_STATE_LEGACY_2) {
                redirectListener = new MotionStateSensorEventListenerLegacy(listener);
            }
            mListenerMap.put(sensor, redirectListener);
            return mSensorManager.registerListener(redirectListener, sensor, samplingPeriodUs);
        } else {
            // Sensors that were found under their requested type, or never passed through
            // getDefaultSensor, go straight to SensorManager.
            return mSensorManager.registerListener(listener, sensor, samplingPeriodUs);
        }
    }
    public void unregisterListener(SensorEventListener listener, Sensor sensor) {
        if (listener == null || sensor == null) {
            return;
        }
        Boolean redirect = mSensorMap.get(sensor);
        if (redirect != null && redirect) {
            if (!mListenerMap.containsKey(sensor)) {
                return;
            }
            // The caller's listener is ignored here because SensorManager only knows the stored
            // wrapper; removing the map entry lets the sensor be registered again.
            SensorEventListener redirectListener = mListenerMap.get(sensor);
            mSensorManager.unregisterListener(redirectListener, sensor);
            mListenerMap.remove(sensor);
        } else {
            mSensorManager.unregisterListener(listener, sensor);
        }
    }

    /**
     * Raw values 1 to 5 already match MotionState. The reading is truncated to an int first, so
     * 2.7 becomes 2 and maps to WALK, and anything outside 1 to 5 stays 1, STATIONARY.
     */
    private float transferToMotionState(float value) {
        float state = 1;
        switch ((int) value) {
            case 1: {
                state = SensorEx.MotionState.STATIONARY;
            }
            break;
            case 2: {
                state = SensorEx.MotionState.WALK;
            }
            break;
            case 3: {
                state = SensorEx.MotionState.RUN;
            }
            break;
            case 4: {
                state = SensorEx.MotionState.BICYCLE;
            }
            break;
            case 5: {
                state = SensorEx.MotionState.RANDOM;
            }
            break;
        }
        return state;
    }

    /**
     * Several raw codes fold into one state: 6, 9 and 11 give WALK, 7, 12 and 13 give RUN, and 8
     * gives RANDOM. Every other code, including 2 to 5, falls to STATIONARY, and BICYCLE is never
     * produced.
     */
    private float transferToMotionStateForI13(float value) {
        float state = 1;
        switch ((int) value) {
            case 1: {
                state = SensorEx.MotionState.STATIONARY;
            }
            break;
            case 6:
            case 9:
            case 11:
                state = SensorEx.MotionState.WALK;
                break;
            case 7:
            case 12:
            case 13:
                state = SensorEx.MotionState.RUN;
                break;
            case 8:
                state = SensorEx.MotionState.RANDOM;
                break;
            default: {
                state = SensorEx.MotionState.STATIONARY;
            }
            break;
        }
        return state;
    }

    /**
     * On this model raw 4 means RANDOM rather than BICYCLE, and 5 or any unlisted code becomes
     * STATIONARY.
     */
    private float transferToMotionStateForI17(float value) {
        float state = 1;
        switch ((int) value) {
            case 1: {
                state = SensorEx.MotionState.STATIONARY;
            }
            break;
            case 2:
                state = SensorEx.MotionState.WALK;
                break;
            case 3:
                state = SensorEx.MotionState.RUN;
                break;
            case 4:
                state = SensorEx.MotionState.RANDOM;
                break;
            default: {
                state = SensorEx.MotionState.STATIONARY;
            }
            break;
        }
        return state;
    }

    /**
     * Wraps the caller's listener for a legacy motion-state sensor and rewrites the first event
     * value into a MotionState value before passing the event on.
     */
    public class MotionStateSensorEventListenerLegacy implements SensorEventListener {

        public SensorEventListener mListener;

        public MotionStateSensorEventListenerLegacy(SensorEventListener listener) {
            mListener = listener;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (mListener != null) {
                // The model is read on each event to choose the table: I13, I17, or the default
                // table for 1 to 5.
                String innermodel = getInnermodel();
                float state = 1;
                if ("I13".equals(innermodel)) {
                    state = transferToMotionStateForI13(event.values[0]);
                } else if ("I17".equals(innermodel)) {
                    state = transferToMotionStateForI17(event.values[0]);
                } else {
                    state = transferToMotionState(event.values[0]);
                }
                // The event is changed in place, so the caller sees the translated value in
                // values[0] while the other values stay as delivered.
                event.values[0] = state;
                mListener.onSensorChanged(event);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (mListener != null) {
                mListener.onAccuracyChanged(sensor, accuracy);
            }
        }
    }
}
