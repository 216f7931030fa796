/*
 * Registers and unregisters data point callbacks with the sensor service over a binder connection
 * named by the client name and service action. Each callback is wrapped in a binder stub kept in a
 * static map keyed by the callback. Registering the same callback again reuses its stub, and
 * unregister sends the exact stub the service first received.
 */
package app.core.dataservice.client;

import android.content.Context;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.request.SensorRequest;
import com.brirevan.ipc.client.Client;

import app.async.ServiceConnector;
import app.async.Task;
import app.dataservice.SensorService;
import app.session.listener.DataPointCallback;
import app.session.listener.SensorCallback;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the data service's sensor side: subscribes a callback to new data points of the
 * requested types. One binder stub per callback, so unregister hands over the registered one.
 */
public class SensorClient extends Client<SensorService> {
    public static final String CLIENT_NAME = "sensor_client";
    public static final String SERVICE_ACTION = "com.brirevan.dataservice.action.sensor_service";

    public SensorClient(Context context) {
        // The connector's action picks the service to bind, and Stub::asInterface turns the bound
        // binder into the SensorService used by the calls below.
        super(new ServiceConnector(context, CLIENT_NAME, SERVICE_ACTION), SensorService.Stub::asInterface);
    }

    public Task<Void> register(SensorRequest request, DataPointCallback callback) {
        return registerCall(callback, service -> {
            service.registerListener(request, CallbackStub.getOrCreate(callback));
            return Unit.INSTANCE;
        });
    }

    public Task<Void> unregister(DataPointCallback callback) {
        return unregisterCall(callback, service -> {
            // The stub is taken out of the map before the remote call; the map yields null for a
            // callback that was never registered or was already removed.
            service.remove(CallbackStub.remove(callback));
            return Unit.INSTANCE;
        });
    }

    public static class CallbackStub extends SensorCallback.Stub {
        /**
         * Keyed by callback equality, so equal callbacks share one stub. Being static, the map is
         * shared by every SensorClient and guarded by the class lock in getOrCreate and remove.
         */
        public static final Map<DataPointCallback, CallbackStub> stubs = new HashMap<>();
        public final DataPointCallback callback;

        public CallbackStub(DataPointCallback callback) {
            this.callback = callback;
        }

        public static synchronized CallbackStub getOrCreate(DataPointCallback callback) {
            CallbackStub stub = stubs.get(callback);
            if (stub == null) {
                stub = new CallbackStub(callback);
                stubs.put(callback, stub);
            }
            return stub;
        }

        public static synchronized CallbackStub remove(DataPointCallback callback) {
            return stubs.remove(callback);
        }

        @Override
        public void onDataPoint(DataPoint data) {
            // Forwards each point the service sends to the wrapped callback unchanged.
            callback.onDataPoint(data);
        }
    }
}
