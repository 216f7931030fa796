package app.spine.option;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.utils.Disposable;

import app.spine.bean.RenderEntity;
import app.spine.target.RenderTarget;
import belroza.layer.LayerAdapter;

/**
 * Stands in for the spine skeleton fragment (libGDX rendering on a GL surface, which can't run
 * here): asks its host for the render options and draws a placeholder naming each skeleton.
 */
public class SkeletonFragment extends Fragment {
    public RenderOptions options;
    public Disposable skeletonUpdater;
    public TextView placeholder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        placeholder = new TextView(inflater.getContext());
        if (this instanceof RenderTarget.Host) {
            options = ((RenderTarget.Host) this).configure(new RenderOptions());
            StringBuilder text = new StringBuilder();
            if (options.getTarget() instanceof LayerAdapter) {
                for (RenderEntity entity : ((LayerAdapter) options.getTarget()).getEntities()) {
                    text.append(entity.type).append(entity.customSet != null ? " " + entity.customSet : "").append('\n');
                }
            }
            placeholder.setText(text.toString().trim());
        }
        return placeholder;
    }

    public void clear() {
        if (placeholder != null) {
            placeholder.setText("");
        }
    }

    public void release() {
        options = null;
    }
}
