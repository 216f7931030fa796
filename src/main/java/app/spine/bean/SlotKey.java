/*
 * Key for one skin part, built from a slot type, an index and a name; equality compares all three,
 * and the hash is cached when assign runs so the key can be used in a HashMap.
 */
package app.spine.bean;

/**
 * 换肤部件对应的key值
 *
 */
public class SlotKey {

    public SlotKey(String slotType, int index, String name) {
        assign(slotType, index, name);
    }

    public String slotType;
    public int index;
    public String name;
    public int hash;

    public void assign(String slotType, int index, String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");

        this.slotType = slotType;
        this.index = index;
        this.name = name;
        // For example, a name hash of 1, a slotType hash of 2 and index 3 give (31+1)*31 + (31+2)
        // + 3 = 1028; slotType must be non-null here. Writing the public fields directly skips
        // this step and leaves hashCode stale.
        this.hash = (31 + name.hashCode()) * 31 + (31 + slotType.hashCode()) + index;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        SlotKey o = (SlotKey) other;
        if (index != o.index) return false;
        if (!name.equals(o.name)) return false;
        if (!slotType.equals(o.slotType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return slotType + "(" + index + ":" + name + ")  hashCode:" + hash;
    }
}
