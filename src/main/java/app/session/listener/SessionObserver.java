package app.session.listener;

import com.brirevan.dataservice.api.domain.Session;

/**
 * 会话观察者
 *
 */
public interface SessionObserver {

  /**
   * 会话更新
   *
   * @param session 会话
   */
  void onSessionUpdated(Session session);

  /**
   * 会话创建
   *
   * @param session 会话
   */
  void onSessionCreated(Session session);
}
