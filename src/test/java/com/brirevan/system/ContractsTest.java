/*
 * Checks contracts shared across modules under Robolectric. After the app's startup call, the
 * AppInfoBase provider must return a first row tagged http, and HttpConfigLoader must yield ae "0"
 * and ts 1. The request and response envelopes must also map to snake_case JSON with Gson, and
 * ImCoreTags must prefix tags with IM-Core-.
 */
package com.brirevan.system;

import android.database.Cursor;

import com.brirevan.system.account.bean.AppInfoBase;
import com.brirevan.system.account.bean.HttpConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.brirevan.personalcenter.start.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.info.HttpConfigLoader;
import app.network.base.BaseRequest2;
import app.network.base.BaseResponse2;
import app.util2.ImCoreTags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    @Test
    public void initServiceRowsReadThroughAppInfoBase() {
        // Runs before the query; the assertions below expect a first row to exist, and moveToFirst
        // returns false on an empty result.
        AppStart.standIns();
        // try-with-resources closes the cursor even when an assertion inside the block fails.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(AppInfoBase.CONTENT_URI, null, null, null, AppInfoBase.DEFAULT_SORT_ORDER)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("http", cursor.getString(cursor.getColumnIndex(AppInfoBase.KEY_TAG)));
        }
        HttpConfig config = HttpConfigLoader.load(RuntimeEnvironment.getApplication());
        assertEquals("0", config.ae);
        assertEquals(1, config.ts);
    }

    @Test
    public void envelopesAndTags() {
        BaseRequest2<String> request = new BaseRequest2<>();
        request.request_code = 3;
        request.setParameter("p");
        // The exact-string comparison pins both the JSON names and their order, so renaming or
        // reordering the fields of BaseRequest2 breaks it.
        assertEquals("{\"request_code\":3,\"request_parameter\":\"p\"}", new Gson().toJson(request));
        // The TypeToken keeps the Integer type argument, so Gson decodes response_parameter 5 as
        // an Integer instead of a Double.
        BaseResponse2<Integer> response = new Gson().fromJson("{\"response_code\":200,\"response_parameter\":5,\"error_desc\":null}",
                new TypeToken<BaseResponse2<Integer>>() {}.getType());
        assertEquals(200, response.getResponseCode());
        assertEquals(Integer.valueOf(5), response.getResponse());
        assertEquals("IM-Core-X", ImCoreTags.buildTag("X"));
    }
}
