package e.core.belroza.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import e.core.belroza.listener.BelroZaListener;

/**
 * Stands in for the virtual-self module's fragment (its renderer is a native library): shows the
 * account's open id as its figure and reports the load to its listener.
 */
public class BelroZaFragment extends Fragment {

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
        TextView figure = new TextView(inflater.getContext());
        figure.setText(openId);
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
