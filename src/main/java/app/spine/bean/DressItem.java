package app.spine.bean;

import com.esotericsoftware.spine.attachments.Attachment;

/**
 * A dress part found in the skeleton: its slot type, slot index, slot name and attachment.
 */
public class DressItem {
    public final String type;
    public final int index;
    public final String name;
    /**
     * May be null. DressConverter creates items without an attachment, to be looked up when the
     * skeleton loads.
     */
    public final Attachment attachment;

    public DressItem(String type, int index, String name, Attachment attachment) {
        this.type = type;
        this.index = index;
        this.name = name;
        this.attachment = attachment;
    }
}
