package app.session.listener;

import com.brirevan.dataservice.api.domain.DataPoint;

/**
 * 数据点回调
 *
 */
public interface DataPointCallback {

  /**
   * 回调
   * @param data 数据
   */
  void onDataPoint(DataPoint data);
}
