package belroza.util;

import com.brirevan.virtualselfapi.bean.ResourceAttachmentBean;

import java.util.ArrayList;
import java.util.List;

import app.spine.bean.DressItem;

/** Turns dress beans into dress items; the attachment is looked up when the skeleton loads. */
public class DressConverter {
    public static List<DressItem> convert(List<ResourceAttachmentBean> beans) {
        List<DressItem> items = new ArrayList<>();
        // A null input gives an empty list, never null.
        if (beans == null) {
            return items;
        }
        for (ResourceAttachmentBean bean : beans) {
            // The order of the beans is kept. The attachment stays null until the skeleton loads.
            items.add(new DressItem(bean.type, bean.index, bean.name, null));
        }
        return items;
    }
}
