/*
 * Builds a small tree of view entities, a list with its data and item layout, and three standalone
 * action entities, then checks that each one's getJson output carries the expected type tag and
 * values.
 */
package ui.json.view;

import android.content.Intent;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric gives working Android classes on the JVM, here ImageView.ScaleType, Intent and
 * org.json.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonViewTest {

    @Test
    public void entitiesBuildTheLayoutJson() throws Exception {
        ConstraintEntity root = new ConstraintEntity("root");
        RoundImageEntity head = new RoundImageEntity("head");
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        head.setBorderRadius(8);
        ButtonEntity button = new ButtonEntity("ok");
        // Children keep the order they are added in: the asserts read head at child index 0 and
        // the button at index 1.
        root.addChild(head);
        root.addChild(button);
        ListEntity list = new ListEntity("list");
        ListDataBuilder data = new ListDataBuilder();
        // The 3 is read back as the count of the first data entry.
        data.addEntities(Arrays.<ViewEntity>asList(new ImageEntity("icon")), 3, 1);
        list.setData(data);
        ItemLayout layout = new ItemLayout();
        layout.addEntity(new ImageEntity("icon"), 1);
        list.setItemLayout(layout);
        // The request, intent and animation entities are attached to nothing; each is serialized
        // and checked on its own.
        CpRequestWithBase request = new CpRequestWithBase();
        request.setUri("content://x");
        request.addParam("page", "2");
        ActivityIntentEntity open = new ActivityIntentEntity();
        open.setAction(Intent.ACTION_VIEW);
        open.putParam("id", "7");
        ClickAnimEntity anim = new ClickAnimEntity();
        anim.setAnimSet(new AnimSetEntity());

        JSONObject json = root.getJson();
        assertEquals("constraint", json.getString("type"));
        JSONObject first = json.getJSONArray("child").getJSONObject(0);
        assertEquals("roundImage", first.getString("type"));
        assertEquals("head", first.getString("id"));
        // CENTER_CROP is written in camel case as centerCrop.
        assertEquals("centerCrop", first.getString("scaleType"));
        assertEquals("button", json.getJSONArray("child").getJSONObject(1).getString("type"));
        assertEquals(3, list.getJson().getJSONArray("data").getJSONObject(0).getInt("count"));
        assertEquals("image", list.getJson().getJSONArray("itemLayout").getJSONObject(0).getJSONObject("layout").getString("type"));
        // Params keep string values: "2" is read back as the string "2".
        assertEquals("2", request.getJson().getJSONObject("params").getString("page"));
        assertEquals("cp", request.getJson().getString("type"));
        assertEquals("7", open.getJson().getJSONObject("params").getString("id"));
        assertEquals("activity", open.getJson().getString("type"));
        assertEquals("clickAnim", anim.getJson().getString("type"));
    }
}
