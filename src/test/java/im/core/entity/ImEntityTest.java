/*
 * Tests the IM entity layer. Entities serialize to TLV frames that TlvDecoder reads and
 * EntityCodec turns back into typed entities. PushResponse classifies replies by code and survives
 * a Parcel round trip. EntityRegistry keys must match each class's CommandValue. SequenceGenerator
 * builds request ids from a prefix and a wrapping counter, and ManagerRegistry must return one
 * manager per class.
 */
package im.core.entity;

import android.os.Parcel;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.request.entity.HeartBeatRequestEntity;
import com.brirevan.im.core.common.request.entity.LoginRequestEntity;
import com.brirevan.im.core.common.response.PushResponse;
import com.brirevan.im.core.common.response.entity.LoginResponseEntity;
import com.brirevan.im.core.common.response.entity.MessageMergeResponseEntity;
import com.brirevan.im.core.common.response.entity.RegistResponseEntity;
import com.brirevan.im.core.common.response.entity.SyncInformResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.tlv.TlvDecodeResult;
import app.tlv.TlvDecoder;
import im.core.manager.Manager;
import im.core.manager.ManagerRegistry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImEntityTest {

    @Test
    public void requestsSerializeToTlvAndRepliesDecodeToEntities() throws Throwable {
        LoginRequestEntity login = new LoginRequestEntity();
        login.setRequestId(300042);
        login.registId = 7L;
        login.registToken = "tok";
        byte[] bytes = login.serialize();
        TlvDecodeResult frame = TlvDecoder.decode(bytes);
        // The top-level tag is the command, 3 for login. Child tag 1 holds the request id and
        // child tag 11 the token.
        assertEquals(3, frame.getTagValue());
        assertEquals(300042, frame.findChild(1).getIntValue());
        assertEquals("tok", frame.findChild(11).getStringValue());

        // EntityCodec picks the class from the command tag and restores its fields.
        LoginRequestEntity back = (LoginRequestEntity) EntityCodec.decode(bytes);
        assertEquals(300042, back.getRequestId());
        assertEquals(7L, back.registId);
        // An entity with no fields encodes to the same bytes as its bare command, 7.
        assertArrayEquals(EntityCodec.encodeByCommand(7), new HeartBeatRequestEntity().serialize());

        RegistResponseEntity reply = new RegistResponseEntity();
        reply.setCode(4200);
        reply.setRegistId(99L);
        // The reply is round-tripped through serialize and decode before wrapping. Code 4200 is
        // expected to mean register success, giving type 2 and not a login success.
        PushResponse response = new PushResponse((RegistResponseEntity) EntityCodec.decode(reply.serialize()), null);
        assertTrue(response.isRegistSuccess());
        assertFalse(response.isLoginSuccess());
        assertEquals(2, response.getType());
    }

    @Test
    public void everyRegisteredClassCarriesItsCommand() {
        for (Map.Entry<Integer, Class<?>> entry : EntityRegistry.ENTITY_CLASSES.entrySet()) {
            // Each registry key must equal the command on the class it maps to; the class name
            // serves as the failure message.
            assertEquals(entry.getValue().getName(), (int) entry.getKey(),
                    entry.getValue().getAnnotation(CommandValue.class).value());
        }
    }

    @Test
    public void pushResponseStatusRules() {
        LoginResponseEntity login = new LoginResponseEntity();
        login.setCode(200);
        assertTrue(new PushResponse(login, null).isOk());
        // Code 3200 counts as login success but not as isOk, which here holds for 200.
        login.setCode(3200);
        assertTrue(new PushResponse(login, null).isLoginSuccess());
        assertFalse(new PushResponse(login, null).isOk());
        // server pushes count as ok whatever their code
        assertTrue(new PushResponse(new SyncInformResponseEntity(), null).isOk());
        MessageMergeResponseEntity merge = new MessageMergeResponseEntity();
        // This entity sets its status through setRespCode, and 200 is expected to be ok here too.
        merge.setRespCode(200);
        assertTrue(new PushResponse(merge, null).isOk());

        Parcel parcel = Parcel.obtain();
        new PushResponse(login, new byte[]{4}).writeToParcel(parcel, 0);
        // Rewinds before reading back; the code and data must survive writeToParcel and CREATOR.
        parcel.setDataPosition(0);
        PushResponse back = PushResponse.CREATOR.createFromParcel(parcel);
        assertEquals(3200, back.getCode());
        assertArrayEquals(new byte[]{4}, back.getData());
    }

    /**
     * Empty subclass, so the registry can be asked for a Manager type declared here.
     */
    public static class TestManager extends Manager {
    }

    @Test
    public void sequenceIdsAndManagers() {
        // Ids are built from prefix 3 and a counter, and the first is 300001. With the counter set
        // to 9999 the next id is 309999, and the one after wraps back to 300001.
        SequenceGenerator generator = new SequenceGenerator(3);
        assertEquals(300001, generator.nextId());
        generator.counter.set(9999);
        assertEquals(309999, generator.nextId());
        assertEquals(300001, generator.nextId());
        // isOwnId is static; it is expected to accept an id with prefix 3 and reject one with
        // prefix 4.
        assertTrue(SequenceGenerator.isOwnId(300001));
        assertFalse(SequenceGenerator.isOwnId(400001));

        // Two lookups of the same class must return the identical instance.
        TestManager first = ManagerRegistry.getInstance().getManager(TestManager.class);
        assertSame(first, ManagerRegistry.getInstance().getManager(TestManager.class));
    }
}
