/*
 * Base for protocol entities. It resolves an entity's command code from its CommandValue
 * annotation and field tags from TagValue annotations, then turns the entity into bytes through
 * EntityCodec. The command code is cached per instance. Field tags go to TlvCache and
 * declared-field arrays go to a static map, both keyed by runtime class name, so repeated lookups
 * skip reflection.
 */
package im.core.entity;

import app.util2.ImCoreTags;
import app.tlv.TlvCache;
import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;
import com.brirevan.log.LogUtil;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@CommandValue(0x00)
public abstract class BaseEntity {

    public static final String TAG = ImCoreTags.buildTag("Entity");

    public transient int commandCode;

    public static transient Map<String, Field[]> fieldCache = new ConcurrentHashMap<>();

    /**
     * A commandCode of 0 means not yet resolved. A class whose annotation is missing or holds 0
     * keeps returning 0 and repeats the lookup on every call.
     */
    public int getCommand() {
        if (commandCode != 0) {
            return commandCode;
        }
        CommandValue commandValue = getClass().getAnnotation(CommandValue.class);
        if (commandValue != null) {
            commandCode = commandValue.value();
        }
        return commandValue == null ? 0x00 : commandCode;
    }

    /**
     * Checks TlvCache first, where 0 means a miss. Otherwise it looks the field up on the runtime
     * class only, so inherited fields log an exception and return 0.
     */
    public int getFieldTag(String fieldName) {
        String key = getClass().getName();

        int tag = TlvCache.getFieldId(key, fieldName);
        if (tag != 0x00) {
            return tag;
        }

        Field field;
        try {
            field = getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            LogUtil.e(TAG, e);
            return 0x00;
        } catch (SecurityException e) {
            LogUtil.e(TAG, e);
            return 0x00;
        }

        TagValue tagValue = field.getAnnotation(TagValue.class);
        if (tagValue != null) {
            TlvCache.putField(key, tagValue.value(), field);
        }

        return tagValue == null ? 0x00 : tagValue.value();
    }

    /**
     * Every caller gets the same cached array, which holds only the runtime class's own declared
     * fields.
     */
    public Field[] getFields() {
        String key = this.getClass().getName();
        Field[] fields = fieldCache.get(key);

        if (fields == null) {
            fields = this.getClass().getDeclaredFields();
            fieldCache.put(key, fields);
        }

        return fields;
    }

    public byte[] serialize() {
        byte[] buf = null;
        int command = getCommand();
        try {
            // Command 7 is encoded from the command code alone, and every other command from the
            // entity itself. Any exception is logged and null is returned.
            buf = command == 7 ? EntityCodec.encodeByCommand(command) : EntityCodec.encode(this);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return buf;
    }

}
