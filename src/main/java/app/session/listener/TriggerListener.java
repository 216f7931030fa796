package app.session.listener;

/**
 * 触发器监听器
 *
 */
public interface TriggerListener {

  /**
   * 开始
   *
   * @param triggerId  触发器ID
   * @param sceneLabel 场景
   */
  void onTriggerProvide(int triggerId, String sceneLabel);

  /**
   * 取消
   *
   * @param triggerId 触发器ID
   */
  void onTriggerCancel(int triggerId);

  /**
   * 停止
   *
   */
  void onTriggerStop();

  /**
   * 设置
   *
   * @param triggerId 触发器ID
   */
  void onTriggerSet(int triggerId);

  /**
   * 开始
   *
   */
  void onTriggerStart();
}
