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

import java.util.List;

/**
 * Stands in for the spine skeleton fragment (libGDX rendering on a GL surface, which can't run
 * here): asks its host for the render options and draws a placeholder naming each skeleton, at
 * the first figure's offsets.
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
                List<RenderEntity> entities = ((LayerAdapter) options.getTarget()).getEntities();
                for (RenderEntity entity : entities) {
                    text.append(entity.type).append(entity.customSet != null ? " " + entity.customSet : "").append('\n');
                }
                if (!entities.isEmpty()) {
                    // Sits where the host places the first figure: its x and y offsets, in pixels.
                    placeholder.setTranslationX(entities.get(0).index);
                    placeholder.setTranslationY(entities.get(0).skinMode);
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
