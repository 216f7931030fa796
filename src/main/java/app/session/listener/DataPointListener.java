package app.session.listener;

import com.brirevan.dataservice.api.domain.DataPoint;

/**
 * 数据点监听器
 *
 */
public interface DataPointListener {

  /**
   * 回调
   * @param data 数据
   */
  void onDataPoint(DataPoint data);
}
