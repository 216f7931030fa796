/*
 * Gives callers Task-returning calls to a provide service: registering and unregistering
 * data-collect and trigger listeners, pushing data points and asking the service to start
 * providing. Each listener is wrapped in a binder stub kept in a static map keyed by the listener,
 * so register and unregister hand the service the same stub object for the same listener. The
 * stubs pass incoming binder callbacks unchanged to the wrapped listener.
 */
package app.dataservice;

import android.content.Context;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.request.RegisterProvideListenerRequest;
import com.brirevan.ipc.client.Client;
import com.brirevan.log.LogUtil;

import app.async.ServiceConnector;
import app.async.Task;
import app.session.listener.DataListListener;
import app.session.listener.DataProvideListener;
import app.session.listener.TriggerListener;
import app.session.listener.TriggerProvideListener;

import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectClient extends Client<ProvideService> {
    public static final String CLIENT_NAME = "collect_client";
    public static final String PROVIDE_ACTION = "com.brirevan.dataservice.action.provide_client";

    /**
     * Gives the base client a connector built from the context, client name and action, plus
     * ProvideService.Stub::asInterface to turn an IBinder into a ProvideService.
     */
    public CollectClient(Context context) {
        super(new ServiceConnector(context, CLIENT_NAME, PROVIDE_ACTION), ProvideService.Stub::asInterface);
    }

    /**
     * The stub is looked up inside the lambda, so getOrCreate runs only when that lambda runs. A
     * null listener makes getOrCreate return null, and the service then receives a null stub.
     */
    public Task<Void> registerCollectListener(RegisterProvideListenerRequest request, DataListListener listener) {
        LogUtil.i("CollectClient", "registerDataCollectListener() request = [" + request + "], listener = [" + listener + "]");
        return registerCall(listener, service -> {
            CollectListenerStub stub = CollectListenerStub.getOrCreate(listener);
            service.registerDataProvideListener(request, stub);
            return Unit.INSTANCE;
        });
    }

    /**
     * Removing the stub from the map yields the object the service got at registration. For a
     * listener that was never registered, or was already removed, remove returns null and the
     * service receives null.
     */
    public Task<Void> unregisterCollectListener(DataListListener listener) {
        return unregisterCall(listener, service -> {
            service.unregisterDataProvideListener(CollectListenerStub.remove(listener));
            return Unit.INSTANCE;
        });
    }

    public Task<Void> registerProvideListener(RegisterProvideListenerRequest request, TriggerListener listener) {
        return registerCall(listener, service -> {
            ProvideListenerStub stub = ProvideListenerStub.getOrCreate(listener);
            service.registerProvideDataListener(request, stub);
            return Unit.INSTANCE;
        });
    }

    public Task<Void> unregisterProvideListener(TriggerListener listener) {
        return unregisterCall(listener, service -> {
            service.unregisterProvideDataListener(ProvideListenerStub.remove(listener));
            return Unit.INSTANCE;
        });
    }

    /**
     * The list and the requestCancel flag go to provideData unchanged, in one call.
     */
    public Task<Void> pushDataPoints(List<DataPoint> data, boolean requestCancel) {
        return call(service -> {
            service.provideData(data, requestCancel);
            return null;
        });
    }

    public Task<Void> requestProvide(RegisterProvideListenerRequest request) {
        return call(service -> {
            service.startProvide(request);
            return null;
        });
    }


    // Keeps one binder stub per listener so the same stub can be handed over on unregister.
    public static class ProvideListenerStub extends TriggerProvideListener.Stub {
        /**
         * Static, so every CollectClient shares it. Lookups use the listener's equals and
         * hashCode, so equal listeners share one stub.
         */
        public static final Map<TriggerListener, ProvideListenerStub> listeners = new HashMap<>();
        public final TriggerListener listener;

        public ProvideListenerStub(TriggerListener listener) {
            this.listener = listener;
        }

        /**
         * Synchronized on the class, so concurrent calls for one listener cannot store two stubs.
         * Calling it twice with listener L returns the same stub both times. A null listener
         * returns null and stores nothing.
         */
        public static synchronized ProvideListenerStub getOrCreate(TriggerListener listener) {
            if (listener == null) {
                return null;
            }
            ProvideListenerStub stub = listeners.get(listener);
            if (stub == null) {
                stub = new ProvideListenerStub(listener);
                listeners.put(listener, stub);
            }
            return stub;
        }

        /**
         * Returns the stored stub, or null if none was stored. After removal, getOrCreate for the
         * same listener builds a new stub.
         */
        public static synchronized ProvideListenerStub remove(TriggerListener listener) {
            return listeners.remove(listener);
        }

        /**
         * Each callback passes its arguments unchanged to the wrapped listener.
         */
        @Override
        public void onTriggerStop() throws RemoteException {
            listener.onTriggerStop();
        }

        @Override
        public void onTriggerCancel(int cancelReason) throws RemoteException {
            listener.onTriggerCancel(cancelReason);
        }

        @Override
        public void onTriggerProvide(int interval, String fields) throws RemoteException {
            listener.onTriggerProvide(interval, fields);
        }

        @Override
        public void onTriggerSet(int interval) throws RemoteException {
            listener.onTriggerSet(interval);
        }

        @Override
        public void onTriggerStart() throws RemoteException {
            listener.onTriggerStart();
        }
    }
    
    public static class CollectListenerStub extends DataProvideListener.Stub {
        /**
         * This map is separate from the trigger map and has its own class lock.
         */
        public static final Map<DataListListener, CollectListenerStub> listeners = new HashMap<>();
        public final DataListListener listener;

        public CollectListenerStub(DataListListener listener) {
            this.listener = listener;
        }

        public static synchronized CollectListenerStub getOrCreate(DataListListener listener) {
            if (listener == null) {
                return null;
            }
            CollectListenerStub stub = listeners.get(listener);
            if (stub == null) {
                stub = new CollectListenerStub(listener);
                listeners.put(listener, stub);
            }
            return stub;
        }

        public static synchronized CollectListenerStub remove(DataListListener listener) {
            return listeners.remove(listener);
        }

        /**
         * Data arriving over binder goes to the listener's onDataListReceived.
         */
        @Override
        public void onDataProvided(List<DataPoint> data) throws RemoteException {
            listener.onDataListReceived(data);
        }
    }
}
