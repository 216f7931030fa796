package app.session.listener;

import com.brirevan.dataservice.api.domain.DataPoint;

import java.util.List;

/**
 * 数据列表监听器
 *
 */
public interface DataListListener {

  /**
   * 回调
   * @param dataList 数据列表
   */
  void onDataListReceived(List<DataPoint> dataList);
}
