/*
 * Presenter for WebBrowserView built on the MVP base classes; it only keeps the context it was
 * given.
 */
package app.webbrowser;

import android.content.Context;

import com.brirevan.architecture.mvp.core.BasePresenter;

public class WebBrowserPresenter extends BasePresenter<WebBrowserView> {

  public Context context;

  public WebBrowserPresenter(Context context) {
    this.context = context;
  }
}
