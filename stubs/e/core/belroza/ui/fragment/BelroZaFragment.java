package e.core.belroza.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belroza.dynamics.DynamicsSelfFragment;
import e.core.belroza.listener.BelroZaListener;

/**
 * Stands in for the virtual-self module's entry fragment (its figure data and renderer belong to
 * that module): it is the project's DynamicsSelfFragment for an account's open id, shows the open id
 * while no figure is set, and reports the load to its listener.
 */
public class BelroZaFragment extends DynamicsSelfFragment {

    public String openId;
    public int delay;
    public BelroZaListener listener;

    public static BelroZaFragment newInstance(String openId) {
        BelroZaFragment fragment = new BelroZaFragment();
        fragment.openId = openId;
        return fragment;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setListener(BelroZaListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView figure = (TextView) super.onCreateView(inflater, container, savedInstanceState);
        if (figure.getText().length() == 0) {
            figure.setText(openId);
        }
        return figure;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (listener == null) {
            return;
        }
        if (openId == null || openId.isEmpty()) {
            listener.onLoadFail();
        } else {
            listener.onLoadSuccess();
        }
    }
}
