/*
 * Round-trips the data service's domain objects and requests through an Android Parcel and checks
 * that they come back equal. Session is also rebuilt from its toByteArray3 bytes. Read requests
 * are checked for seconds being converted to milliseconds. The second test covers typed value
 * lookups, default times, an unset end time, removing a value by putting null, and the empty
 * string that an empty listener request carries across.
 */
package com.brirevan.dataservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevan.dataservice.api.domain.DataPoint;
import com.brirevan.dataservice.api.domain.Session;
import com.brirevan.dataservice.api.request.ReadSessionRequest;
import com.brirevan.dataservice.api.request.RegisterProvideListenerRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DomainParcelTest {

    /**
     * Writes the value and rewinds to position 0 before reading, because the creator reads from
     * the current position, which is at the end after writing. The parcel is recycled once the
     * copy is built.
     */
    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void domainObjectsAndRequestsCrossAParcel() throws Exception {
        Session session = new Session.Builder().setId("s1").setSessionType(3).setStartTime(1000L)
                .putInt(1, 72).putString(2, "run").build();
        Session back = roundTrip(session, Session.CREATOR);
        assertEquals(session, back);
        assertEquals(Integer.valueOf(72), back.getIntValue(1));
        assertEquals("run", back.getStringValue(2));
        // The byte-array form must rebuild an equal session, just as the parcel does.
        assertEquals(session, new Session(session.toByteArray3()));

        ReadSessionRequest request = new ReadSessionRequest.Builder().addSessionType(3)
                .setTimeRange(1, 2, TimeUnit.SECONDS).build();
        ReadSessionRequest readBack = roundTrip(request, ReadSessionRequest.CREATOR);
        assertEquals(Arrays.asList(3), readBack.getSessionTypes());
        assertEquals(1000L, readBack.getStartTime());
        assertEquals(2000L, readBack.getEndTime());
    }

    @Test
    public void valuesReadOnlyAsTheirTypeAndUnsetEndIsNull() {
        long before = System.currentTimeMillis();
        DataPoint point = new DataPoint.Builder().setDataType(20).putFloat(1, 36.5f).build();
        assertEquals(Float.valueOf(36.5f), point.getFloatValue(1));
        // Key 1 holds a float, so reading it as an int gives null; key 2 was never set.
        assertNull(point.getIntValue(1));
        assertNull(point.getFloatValue(2));
        // With no times set, both start and end take the build time, so start is at least the time
        // read just before.
        assertTrue(point.getStartTime() >= before && point.getEndTime() == point.getStartTime());

        Session open = new Session.Builder().setStartTime(5L).build();
        assertNull(open.getEndTime());
        // An end time of 0 is kept as 0 and not treated as unset. In the next line, putting null
        // removes the earlier int.
        assertEquals(Long.valueOf(0L), new Session.Builder(open).setEndTime(0L).build().getEndTime());
        assertNull(new Session.Builder().putInt(1, 5).putInt(1, null).build().getIntValue(1));

        RegisterProvideListenerRequest empty = new RegisterProvideListenerRequest.Builder().build();
        // An empty request's data string comes back as "", not null.
        assertEquals("", roundTrip(empty, RegisterProvideListenerRequest.CREATOR).getDataString());
    }
}
