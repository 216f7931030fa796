package app.spine.bean;

import java.util.List;

/**
 * One skeleton to draw: its atlas and skeleton resources (or, for a ScaledEntity, a name and slot
 * type), the two placement numbers and the scale or angle, plus the custom set and the dress
 * items put on it.
 */
public class RenderEntity {
    public String name;
    public String type;
    public int index;
    public int skinMode;
    public float angle;
    public String customSet;
    /**
     * Null until setDressItems is called. LayerAdapter gives an entity without dress items no
     * entry in its animation map.
     */
    public List<DressItem> dressItems;

    /**
     * customSet and dressItems start null; they are filled only through the setters.
     */
    public RenderEntity(String name, String type, int index, int skinMode, float angle) {
        this.name = name;
        this.type = type;
        this.index = index;
        this.skinMode = skinMode;
        this.angle = angle;
    }

    public void setCustomSet(String customSet) {
        this.customSet = customSet;
    }

    public void setDressItems(List<DressItem> dressItems) {
        this.dressItems = dressItems;
    }
}
