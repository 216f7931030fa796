package e.core.belroza.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.brirevan.virtualselfapi.bean.DynamicsBelroZaBean;
import com.brirevan.virtualselfapi.bean.SuitVirtualBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import belroza.dynamics.DynamicsSelfFragment;
import e.core.belroza.listener.BelroZaListener;

/**
 * Stands in for the virtual-self module's entry fragment (its renderer belongs to that module): it
 * is the project's DynamicsSelfFragment, handed the figure the module loads for an account's open
 * id (a suit or a dynamics figure and its placement, seeded from figures.json), and reports the
 * load to its listener: no figure for the open id is a failed load.
 */
public class BelroZaFragment extends DynamicsSelfFragment {

    /** A seeded figure: a suit or a dynamics figure, and where the module places it. */
    static class Figure {
        SuitVirtualBean suit;
        DynamicsBelroZaBean dynamics;
        int x;
        int y;
        float scale;
    }

    static final Map<String, Figure> FIGURES = new Gson().fromJson(
            new InputStreamReader(BelroZaFragment.class.getResourceAsStream("figures.json"), StandardCharsets.UTF_8),
            new TypeToken<Map<String, Figure>>() { }.getType());

    public String openId;
    public int delay;
    public BelroZaListener listener;

    public static BelroZaFragment newInstance(String openId) {
        BelroZaFragment fragment = new BelroZaFragment();
        fragment.openId = openId;
        Figure figure = FIGURES.get(openId);
        if (figure != null && figure.suit != null) {
            fragment.setSuitData(figure.suit, figure.x, figure.y, figure.scale);
        } else if (figure != null && figure.dynamics != null) {
            fragment.setDynamicsData(figure.dynamics, figure.x, figure.y, figure.scale);
        }
        return fragment;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setListener(BelroZaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (listener == null) {
            return;
        }
        if (isReady()) {
            listener.onLoadSuccess();
        } else {
            listener.onLoadFail();
        }
    }
}
