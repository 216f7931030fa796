/*
 * Gives the app a client for a remote session service, reached through an Android service action.
 * The constructor builds a ServiceConnector and converts the bound binder with
 * SessionService.Stub::asInterface. Each query or update method passes one service call to the
 * inherited call helper and returns a Task for its result. Listener registration goes through
 * registerCall and unregisterCall with the observer. The nested adapter keeps a static map from
 * each observer to one binder stub, so the stub handed to the service at registration is the same
 * one handed back at unregistration.
 */
package app.dataservice;

import android.content.Context;

import com.brirevan.dataservice.api.domain.Session;
import com.brirevan.dataservice.api.request.FindSessionRequest;
import com.brirevan.dataservice.api.request.FindStartingSessionRequest;
import com.brirevan.dataservice.api.request.ReadSessionRequest;
import com.brirevan.dataservice.api.request.RegisterSessionListenerRequest;
import com.brirevan.ipc.client.Client;

import app.async.ServiceConnector;
import app.async.Task;
import app.session.listener.SessionListener;
import app.session.listener.SessionObserver;

import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话服务的客户端
 *
 */
public final class SessionClient extends Client<SessionService> {

  /**
   * Passed with SERVICE_ACTION into the ServiceConnector built in the constructor.
   */
  public static final String CLIENT_NAME = "session_client";

  /**
   * 服务action
   */
  public static final String SERVICE_ACTION = "com.brirevan.dataservice.action.session_service";

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public SessionClient(Context context) {
    // The connector binds by action, and Stub::asInterface turns the returned IBinder into a
    // SessionService, either the local object or a marshalling proxy.
    super(new ServiceConnector(context, CLIENT_NAME, SERVICE_ACTION), SessionService.Stub::asInterface);
  }

  /**
   * 新增会话
   *
   * @param session 会话
   * @return Task
   */
  public Task<Session> addSession(Session session) {
    // Unlike updateSession, this goes through updateSessionWithCallback and passes a
    // LocalSessionCallback bound to this client.
    return call(service -> service.updateSessionWithCallback(session, new LocalSessionCallback(this)));
  }

  /**
   * 更新会话
   *
   * @param session 会话
   * @return Task
   */
  public Task<Session> updateSession(Session session) {
    return call(service -> service.updateSession(session));
  }

  /**
   * 根据id查询会话
   *
   * @param id id
   * @return Task
   */
  public Task<Session> findSessionById(String id) {
    return call(service -> service.getSessionById(id));
  }

  /**
   * 查询会话
   *
   * @param request 请求
   * @return Task
   */
  public Task<Session> findSession(FindSessionRequest request) {
    return call(service -> service.findSession(request));
  }

  /**
   * 查询开始中的会话
   *
   * @param request 请求
   * @return Task
   */
  public Task<List<Session>> findStartingSessions(FindStartingSessionRequest request) {
    return call(service -> service.findStartingSessions(request));
  }

  /**
   * 读取会话
   *
   * @param request 请求
   * @return Task
   */
  public Task<List<Session>> readSessions(ReadSessionRequest request) {
    return call(service -> service.readSessions(request));
  }

  /**
   * 注册监听器
   *
   * @param request  请求
   * @param observer 监听器
   * @return Task
   */
  public Task<Void> registerSessionListener(RegisterSessionListenerRequest request, SessionObserver observer) {
    // The observer is passed to registerCall along with the lambda. The lambda returns
    // Unit.INSTANCE because the service call itself yields no result.
    return registerCall(observer, service -> {
      // Reuses the adapter cached for this observer, so registering the same observer twice hands
      // the service the same binder object.
      SessionListenerAdapter adapter = SessionListenerAdapter.forObserver(observer);
      service.registerSessionListener(request, adapter);
      return Unit.INSTANCE;
    });
  }

  /**
   * 注销监听器
   *
   * @param observer 监听器
   * @return Task
   */
  public Task<Void> unregisterSessionListener(SessionObserver observer) {
    return unregisterCall(observer, service -> {
      // Removes the map entry and passes the adapter created at registration, so the service is
      // asked to drop the binder it was given. For an observer that was never registered, the map
      // returns null.
      service.unregisterForSession(SessionListenerAdapter.removeForObserver(observer));
      return Unit.INSTANCE;
    });
  }

  /**
   * 会话监听器适配器
   *
   */
  public static class SessionListenerAdapter extends SessionListener.Stub {

    public final SessionObserver observer;

    public SessionListenerAdapter(SessionObserver observer) {
      this.observer = observer;
    }


    /**
     * Keyed by the observer's equals and hashCode. Entries stay until removeForObserver is called.
     * Both accessors are static synchronized, so they share one class-wide lock.
     */
    public static final Map<SessionObserver, SessionListenerAdapter> ADAPTERS = new HashMap<>();

    public static synchronized SessionListenerAdapter forObserver(SessionObserver observer) {
      // A null observer gets no adapter and nothing is cached.
      if (observer == null) {
        return null;
      }

      SessionListenerAdapter adapter = ADAPTERS.get(observer);
      if (adapter == null) {
        adapter = new SessionListenerAdapter(observer);
        ADAPTERS.put(observer, adapter);
      }
      return adapter;
    }

    public static synchronized SessionListenerAdapter removeForObserver(SessionObserver observer) {
      return ADAPTERS.remove(observer);
    }

    @Override
    public void onSessionUpdated(Session session) {
      // Calls delivered through SessionListener.Stub's onTransact end up here and are forwarded
      // unchanged to the wrapped observer.
      observer.onSessionUpdated(session);
    }

    @Override
    public void onSessionCreated(Session session) {
      observer.onSessionCreated(session);
    }
  }
}
