/*
 * Presenter for the splash screen that only keeps the context it is given and adds no behavior to
 * BasePresenter.
 */
package personalcenter.splash;

import android.content.Context;

import com.brirevan.architecture.mvp.core.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {

    public static final String TAG = "SplashPresenter";

    public Context context;

    public SplashPresenter(Context context) {
        this.context = context;
    }
}
