package app.module.card.view.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the card host's view helper: the fields a card update sets on the card's views
 * (by view name), kept per widget code as the host would draw them.
 */
public class CardViewHelper {

    private static final Map<String, CardViewHelper> CARDS = new HashMap<>();
    public final Map<String, Object> fields = new HashMap<>();
    public int updates;

    public static synchronized CardViewHelper of(String widgetCode) {
        CardViewHelper helper = CARDS.get(widgetCode);
        if (helper == null) {
            helper = new CardViewHelper();
            CARDS.put(widgetCode, helper);
        }
        return helper;
    }

    public void setText(String view, String text) {
        fields.put(view + ".text", text);
    }

    public void setTextDressUri(String view, String uri) {
        fields.put(view + ".dress", uri);
    }

    public void setImageUri(String view, String uri) {
        fields.put(view + ".image", uri);
    }

    public void setImageResource(String view, int resId) {
        fields.put(view + ".image", resId);
    }

    public void setSvgaUri(String view, String uri) {
        fields.put(view + ".svga", uri);
    }

    public void setCached(String view, boolean cached) {
        fields.put(view + ".cached", cached);
    }

    public void setVisibility(String view, int visibility) {
        fields.put(view + ".visibility", visibility);
    }
}
