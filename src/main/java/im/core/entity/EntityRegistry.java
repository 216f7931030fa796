/*
 * Static lookup tables for the wire protocol, filled once when the class initializes.
 * ENTITY_CLASSES maps each numeric command code to the entity class that represents it.
 * RESPONSE_CODES maps a request command to the command of its expected response. Most requests
 * pair with a response one code higher. Some codes appear only in the class table, with no
 * request-to-response link, and two requests point at responses that are not adjacent. No key is
 * inserted twice, so the order of the puts does not change the result.
 */
package im.core.entity;

import com.brirevan.im.core.common.request.entity.AccountRequestEntity;
import com.brirevan.im.core.common.request.entity.AllSetRequestEntity;
import com.brirevan.im.core.common.request.entity.ClearMsgRequestEntity;
import com.brirevan.im.core.common.request.entity.EncryptSetRequestEntity;
import com.brirevan.im.core.common.request.entity.HeartBeatRequestEntity;
import com.brirevan.im.core.common.request.entity.LoginRequestEntity;
import com.brirevan.im.core.common.request.entity.MessageMergeRequestEntity;
import com.brirevan.im.core.common.request.entity.MessageRequestEntity;
import com.brirevan.im.core.common.request.entity.PublicKeyRequestEntity;
import com.brirevan.im.core.common.request.entity.PushResponseAckRequestEntity;
import com.brirevan.im.core.common.request.entity.ReadAckRequestEntity;
import com.brirevan.im.core.common.request.entity.RegistRequestEntity;
import com.brirevan.im.core.common.request.entity.SingleMessageRequestEntity;
import com.brirevan.im.core.common.request.entity.SyncFinishAckRequestEntity;
import com.brirevan.im.core.common.request.entity.SyncRequestEntity;
import com.brirevan.im.core.common.request.entity.SyncTriggerRequestEntity;
import com.brirevan.im.core.common.request.entity.TranspondRequestEntity;
import com.brirevan.im.core.common.request.entity.third.AliasAndTagRequestEntity;
import com.brirevan.im.core.common.request.entity.third.ThirdSyncFinAckRequestEntity;
import com.brirevan.im.core.common.request.entity.third.ThirdSyncRequestEntity;
import com.brirevan.im.core.common.request.entity.third.ThirdSyncTriggerRequestEntity;
import com.brirevan.im.core.common.response.entity.AccountResponseEntity;
import com.brirevan.im.core.common.response.entity.AllSetResponseEntity;
import com.brirevan.im.core.common.response.entity.ClearMsgResponseEntity;
import com.brirevan.im.core.common.response.entity.EncryptSetResponseEntity;
import com.brirevan.im.core.common.response.entity.ErrorResponseEntity;
import com.brirevan.im.core.common.response.entity.HeartBeatResponseEntity;
import com.brirevan.im.core.common.response.entity.LoginResponseEntity;
import com.brirevan.im.core.common.response.entity.MessageMergeResponseEntity;
import com.brirevan.im.core.common.response.entity.MessageResponseEntity;
import com.brirevan.im.core.common.response.entity.PublicKeyResponseEntity;
import com.brirevan.im.core.common.response.entity.PushResponseEntity;
import com.brirevan.im.core.common.response.entity.ReadAckResponseEntity;
import com.brirevan.im.core.common.response.entity.RegistResponseEntity;
import com.brirevan.im.core.common.response.entity.SyncFinishResponseEntity;
import com.brirevan.im.core.common.response.entity.SyncInformResponseEntity;
import com.brirevan.im.core.common.response.entity.SyncResponseEntity;
import com.brirevan.im.core.common.response.entity.SyncTriggerResponseEntity;
import com.brirevan.im.core.common.response.entity.TranspondResponseEntity;
import com.brirevan.im.core.common.response.entity.VoiceSliceResponseEntity;
import com.brirevan.im.core.common.response.entity.third.AliasAndTagResponseEntity;
import com.brirevan.im.core.common.response.entity.third.ThirdSyncFinResponseEntity;
import com.brirevan.im.core.common.response.entity.third.ThirdSyncInformResponseEntity;
import com.brirevan.im.core.common.response.entity.third.ThirdSyncResponseEntity;
import com.brirevan.im.core.common.response.entity.third.ThirdSyncTriggerResponseEntity;

import java.util.HashMap;
import java.util.Map;

public final class EntityRegistry {

    /**
     * Holds both request and response classes. Looking up an unregistered code returns null.
     */
    public static final Map<Integer, Class<?>> ENTITY_CLASSES;

    /**
     * Holds only codes that expect a reply. The value 10 is stored for both request 9 and request
     * 40, so one response code can answer more than one request.
     */
    public static final Map<Integer, Integer> RESPONSE_CODES;

    static {
        ENTITY_CLASSES = new HashMap<>();
        RESPONSE_CODES = new HashMap<>();

        // Each pair puts the request at command and its response at command + 1, then links the
        // two in RESPONSE_CODES. For example, 0x03 puts LoginRequestEntity at 3 and
        // LoginResponseEntity at 4, and maps 3 to 4.
        int command = 0x01;
        int nextCommand = command + 1;
        ENTITY_CLASSES.put(command, RegistRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, RegistResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x03;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, LoginRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, LoginResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x05;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, AccountRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, AccountResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x07;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, HeartBeatRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, HeartBeatResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x09;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, MessageRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, MessageResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // Code 11 has no request mapped to it, so it appears in ENTITY_CLASSES but not in
        // RESPONSE_CODES.
        ENTITY_CLASSES.put(11, SyncInformResponseEntity.class);

        // 0x0C is even, unlike the earlier request codes, so this pair is 12 and 13; pairs are not
        // bound to odd request codes.
        command = 0x0C;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, SyncRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, SyncResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 14, 15 and 36 (0x24) are single class entries with no response mapping. 36 is inserted
        // here even though its code follows the 0x23 entry further down.
        ENTITY_CLASSES.put(14, SyncFinishResponseEntity.class);
        ENTITY_CLASSES.put(15, SyncFinishAckRequestEntity.class);
        ENTITY_CLASSES.put(36, PushResponseAckRequestEntity.class);

        command = 0x10;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, ReadAckRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, ReadAckResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x12;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, AllSetRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, AllSetResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x14;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, TranspondRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, TranspondResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x16;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, PublicKeyRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, PublicKeyResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 0x18 (24) is a lone class entry. The following pair starts at 0x19, giving 25 and 26.
        ENTITY_CLASSES.put(0x18, VoiceSliceResponseEntity.class);

        command = 0x19;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, SyncTriggerRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, SyncTriggerResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // This pair is 0x1E and 0x1F (30 and 31). Of the codes in between, only 0x1D is used, by
        // the merge request below.
        command = 0x1E;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, ClearMsgRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, ClearMsgResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 0x20 agrees with RawDataEntity's own CommandValue, so its getCommand and this table give
        // the same code.
        ENTITY_CLASSES.put(0x20, RawDataEntity.class);

        command = 0x21;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, EncryptSetRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, EncryptSetResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 0x23 (35) is a lone class entry with no response mapping.
        ENTITY_CLASSES.put(0x23, PushResponseEntity.class);

        // This pair is 0x64 and 0x65, which is 100 and 101.
        command = 0x64;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, AliasAndTagRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, AliasAndTagResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 0x71 maps to 0x72 (113 to 114). It is inserted before the 0x6E pair, which has no effect
        // because no key repeats.
        command = 0x71;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, ThirdSyncRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, ThirdSyncResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        command = 0x6E;
        nextCommand = command + 1;
        ENTITY_CLASSES.put(command, ThirdSyncTriggerRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, ThirdSyncTriggerResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 0x70, 0x73 and 0x74 fill the rest of the codes from 0x6E to 0x74 as single class entries
        // without response links.
        ENTITY_CLASSES.put(0x74, ThirdSyncFinAckRequestEntity.class);
        ENTITY_CLASSES.put(0x73, ThirdSyncFinResponseEntity.class);
        ENTITY_CLASSES.put(0x70, ThirdSyncInformResponseEntity.class);

        // 0x28 (40) registers only its request class. Its reply is 0xA, the same
        // MessageResponseEntity code that answers command 9.
        command = 0x28;
        ENTITY_CLASSES.put(command, SingleMessageRequestEntity.class);
        RESPONSE_CODES.put(command, 0xA);

        // The merge request at 0x1D (29) is answered by 0x29 (41), not by 0x1E, which already
        // belongs to the ClearMsg pair.
        command = 0x1D;
        nextCommand = 0x29;
        ENTITY_CLASSES.put(command, MessageMergeRequestEntity.class);
        ENTITY_CLASSES.put(nextCommand, MessageMergeResponseEntity.class);
        RESPONSE_CODES.put(command, nextCommand);

        // 1000 lies far outside the other codes and is only a class entry; no request maps to it.
        ENTITY_CLASSES.put(1000, ErrorResponseEntity.class);

    }

}
