// Stand-in for the watch's data-service app: its session, provide (collect) and sensor services,
// bound by action, keeping the sessions and data points it is given. die() acts out its process
// dying and restarting: listeners are lost, bound clients get binderDied.
package com.brirevan.dataservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.domain.Session;
import com.brirevan.dataservice.api.request.FindLastKnownDataRequest;
import com.brirevan.dataservice.api.request.FindSessionRequest;
import com.brirevan.dataservice.api.request.FindStartingSessionRequest;
import com.brirevan.dataservice.api.request.ReadSessionRequest;
import com.brirevan.dataservice.api.request.RegisterProvideListenerRequest;
import com.brirevan.dataservice.api.request.RegisterSessionListenerRequest;
import com.brirevan.dataservice.api.request.SensorRequest;

import app.dataservice.ProvideService;
import app.dataservice.SensorService;
import app.dataservice.SessionService;
import app.session.listener.DataProvideListener;
import app.session.listener.DeadListener;
import app.session.listener.SensorCallback;
import app.session.listener.SessionListener;
import app.session.listener.TriggerProvideListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class DataService extends Service {
    public static final String SESSION_ACTION = "com.brirevan.dataservice.action.session_service";
    public static final String PROVIDE_ACTION = "com.brirevan.dataservice.action.provide_client";
    public static final String SENSOR_ACTION = "com.brirevan.dataservice.action.sensor_service";

    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<DataPoint> points = new ArrayList<>();
    final Map<IBinder, Object[]> sessionListeners = new LinkedHashMap<>();
    final Map<IBinder, Object[]> collectors = new LinkedHashMap<>();
    final Map<IBinder, Object[]> providers = new LinkedHashMap<>();
    final Map<IBinder, Object[]> sensors = new LinkedHashMap<>();
    final List<IBinder.DeathRecipient> recipients = new ArrayList<>();
    int triggerId;

    final IBinder session = new SessionService.Stub() {
        @Override
        public Session updateSession(Session s) throws RemoteException {
            return store(s);
        }

        @Override
        public Session getSessionById(String id) {
            synchronized (DataService.this) {
                return sessions.get(id);
            }
        }

        @Override
        public Session findSession(FindSessionRequest request) {
            return getSessionById(request.getSessionId());
        }

        @Override
        public Session updateSessionWithCallback(Session s, DeadListener callback) throws RemoteException {
            return store(s);
        }

        @Override
        public List<Session> findStartingSessions(FindStartingSessionRequest request) {
            List<Session> out = new ArrayList<>();
            for (Session s : snapshot()) {
                if (s.getEndTime() == null && matches(request.getSessionTypes(), s.getSessionType2())) {
                    out.add(s);
                }
            }
            return out;
        }

        @Override
        public List<Session> readSessions(ReadSessionRequest request) {
            List<Session> out = new ArrayList<>();
            for (Session s : snapshot()) {
                if (matches(request.getSessionTypes(), s.getSessionType2()) && s.getStartTime() >= request.getStartTime()
                        && (request.getEndTime() == 0 || s.getStartTime() <= request.getEndTime())) {
                    out.add(s);
                }
            }
            return out;
        }

        @Override
        public void registerSessionListener(RegisterSessionListenerRequest request, SessionListener listener) {
            synchronized (DataService.this) {
                sessionListeners.put(listener.asBinder(), new Object[]{listener, request.getSessionTypes()});
            }
        }

        @Override
        public void unregisterForSession(SessionListener listener) {
            synchronized (DataService.this) {
                if (listener != null) {
                    sessionListeners.remove(listener.asBinder());
                }
            }
        }

        @Override
        public Session deleteSession(Session s) {
            synchronized (DataService.this) {
                return sessions.remove(s.getId2());
            }
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            link(recipient);
        }
    };

    final IBinder provide = new ProvideService.Stub() {
        @Override
        public void registerDataProvideListener(RegisterProvideListenerRequest request, DataProvideListener listener) {
            synchronized (DataService.this) {
                collectors.put(listener.asBinder(), new Object[]{listener, request.getDataTypes()});
            }
        }

        @Override
        public void unregisterDataProvideListener(DataProvideListener listener) {
            synchronized (DataService.this) {
                if (listener != null) {
                    collectors.remove(listener.asBinder());
                }
            }
        }

        @Override
        public void registerProvideDataListener(RegisterProvideListenerRequest request, TriggerProvideListener listener) {
            synchronized (DataService.this) {
                providers.put(listener.asBinder(), new Object[]{listener, request.getDataTypes()});
            }
        }

        @Override
        public void unregisterProvideDataListener(TriggerProvideListener listener) {
            synchronized (DataService.this) {
                if (listener != null) {
                    providers.remove(listener.asBinder());
                }
            }
        }

        @Override
        public void provideData(List<DataPoint> data, boolean requestCancel) throws RemoteException {
            List<Object[]> collecting;
            List<Object[]> sensing;
            List<Object[]> providing;
            synchronized (DataService.this) {
                points.addAll(data);
                collecting = new ArrayList<>(collectors.values());
                sensing = new ArrayList<>(sensors.values());
                providing = new ArrayList<>(providers.values());
            }
            for (Object[] c : collecting) {
                List<DataPoint> picked = pick(data, (List<Integer>) c[1]);
                if (!picked.isEmpty()) {
                    ((DataProvideListener) c[0]).onDataProvided(picked);
                }
            }
            for (Object[] c : sensing) {
                for (DataPoint p : pick(data, (List<Integer>) c[1])) {
                    ((SensorCallback) c[0]).onDataPoint(p);
                }
            }
            if (requestCancel) {
                for (Object[] p : providing) {
                    ((TriggerProvideListener) p[0]).onTriggerCancel(triggerId);
                }
            }
        }

        @Override
        public void startProvide(RegisterProvideListenerRequest request) throws RemoteException {
            List<Object[]> providing = new ArrayList<>();
            synchronized (DataService.this) {
                triggerId++;
                for (Object[] p : providers.values()) {
                    for (Integer type : request.getDataTypes()) {
                        if (matches((List<Integer>) p[1], type)) {
                            providing.add(p);
                            break;
                        }
                    }
                }
            }
            for (Object[] p : providing) {
                ((TriggerProvideListener) p[0]).onTriggerProvide(triggerId, request.getDataString());
            }
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            link(recipient);
        }
    };

    final IBinder sensor = new SensorService.Stub() {
        @Override
        public void registerListener(SensorRequest request, SensorCallback callback) throws RemoteException {
            synchronized (DataService.this) {
                sensors.put(callback.asBinder(), new Object[]{callback, request.getDataTypes()});
            }
            if (request.getIncludeLastKnown()) {
                for (DataPoint p : lastKnown(request.getDataTypes())) {
                    callback.onDataPoint(p);
                }
            }
        }

        @Override
        public void remove(SensorCallback callback) {
            synchronized (DataService.this) {
                if (callback != null) {
                    sensors.remove(callback.asBinder());
                }
            }
        }

        @Override
        public List<DataPoint> getLastKnownData(FindLastKnownDataRequest request) {
            return lastKnown(request.getDataTypes());
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            link(recipient);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        return SESSION_ACTION.equals(action) ? session : PROVIDE_ACTION.equals(action) ? provide
                : SENSOR_ACTION.equals(action) ? sensor : null;
    }

    /** The process dies and comes back: listeners are gone, linked clients hear of the death. */
    public void die() {
        List<IBinder.DeathRecipient> dying;
        synchronized (this) {
            sessionListeners.clear();
            collectors.clear();
            providers.clear();
            sensors.clear();
            dying = new ArrayList<>(recipients);
            recipients.clear();
        }
        for (IBinder.DeathRecipient recipient : dying) {
            recipient.binderDied();
        }
    }

    synchronized void link(IBinder.DeathRecipient recipient) {
        recipients.add(recipient);
    }

    Session store(Session s) throws RemoteException {
        boolean created;
        List<Object[]> listening;
        synchronized (this) {
            if (s.getId2().isEmpty()) {
                s = new Session.Builder(s).setId(UUID.randomUUID().toString()).build();
            }
            created = sessions.put(s.getId2(), s) == null;
            listening = new ArrayList<>(sessionListeners.values());
        }
        for (Object[] l : listening) {
            if (matches((List<Integer>) l[1], s.getSessionType2())) {
                if (created) {
                    ((SessionListener) l[0]).onSessionCreated(s);
                } else {
                    ((SessionListener) l[0]).onSessionUpdated(s);
                }
            }
        }
        return s;
    }

    synchronized List<Session> snapshot() {
        return new ArrayList<>(sessions.values());
    }

    synchronized List<DataPoint> lastKnown(List<Integer> types) {
        List<DataPoint> out = new ArrayList<>();
        for (Integer type : types) {
            for (int i = points.size() - 1; i >= 0; i--) {
                if (points.get(i).getDataType2() == type) {
                    out.add(points.get(i));
                    break;
                }
            }
        }
        return out;
    }

    static List<DataPoint> pick(List<DataPoint> data, List<Integer> types) {
        List<DataPoint> out = new ArrayList<>();
        for (DataPoint p : data) {
            if (matches(types, p.getDataType2())) {
                out.add(p);
            }
        }
        return out;
    }

    /** An empty type list takes every type. */
    static boolean matches(List<Integer> types, int type) {
        return types.isEmpty() || types.contains(type);
    }
}
