/*
 * View contract for the splash screen, declaring nothing beyond BaseView.
 */
package personalcenter.splash;

import com.brirevan.architecture.mvp.core.BaseView;

public interface SplashView extends BaseView {

}
