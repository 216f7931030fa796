/*
 * View contract for the web browser screen: setting up views and data, and releasing them.
 */
package app.webbrowser;

import com.brirevan.architecture.mvp.core.BaseView;

public interface WebBrowserView extends BaseView {
  void initView();

  void initData();

  void release();
}
