package personalcenter.splash;

import common.mvp.BaseView;

/**
 * Marker view for the splash screen; it declares no callbacks.
 */
public interface SplashView extends BaseView {

}
