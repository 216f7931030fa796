/*
 * Converts entities to and from TLV byte packets by reflecting over their fields annotated with
 * TagValue. Encoding walks the entity's fields, writes each tagged Number, String or byte[] value
 * as a child TLV, and wraps all children in one outer TLV whose tag is the entity's command.
 * Decoding parses that outer TLV, finds the entity class for its tag in EntityRegistry, creates an
 * instance and sets each child onto the field with the same tag. Both directions share TlvCache,
 * keyed by class name and tag, so a field found once is reused without scanning again.
 */
package im.core.entity;

import app.tlv.TlvBuilder;
import app.tlv.TlvCache;
import app.tlv.TlvDecodeResult;
import app.tlv.TlvDecoder;
import app.tlv.TlvEncoder;
import com.brirevan.im.core.common.anotation.TagValue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Entity to TLV and back. A packet is one constructed TLV with the frame flag, its tag the
 * command; inside, one TLV per {@link TagValue} field (int/long as numbers, String, byte[]).
 */
public final class EntityCodec {

    /**
     * Flag values passed with the command tag to TlvBuilder.encode whenever a packet is framed, by
     * both encode and encodeByCommand.
     */
    public static final int FRAME = 0x40;
    public static final int CONSTRUCTED = 0x20;

    public static byte[] encode(BaseEntity entity) throws Exception {
        TlvEncoder fields = new TlvEncoder();
        // Static fields and fields without TagValue are skipped; each remaining field is also
        // cached under its tag so a later decode of the same class can skip the field scan.
        for (Field field : entity.getFields()) {
            TagValue tag = field.getAnnotation(TagValue.class);
            if (tag == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            TlvCache.putField(entity.getClass().getName(), tag.value(), field);
            // A null value, or one of any type other than Number, String or byte[], writes
            // nothing, so that tag is simply absent from the packet. Every Number, int included,
            // is written as a long.
            Object value = field.get(entity);
            if (value instanceof Number) {
                fields.putLong(tag.value(), ((Number) value).longValue());
            } else if (value instanceof String) {
                fields.putString(tag.value(), (String) value);
            } else if (value instanceof byte[]) {
                fields.putBytes(tag.value(), (byte[]) value);
            }
        }
        // An entity with no writable values still yields a valid frame whose value is empty, the
        // same bytes encodeByCommand gives for its command.
        return frame(entity.getCommand(), fields.toByteArray());
    }

    /**
     * Frames a command that carries no fields, with an empty value.
     */
    public static byte[] encodeByCommand(int command) {
        return frame(command, new byte[0]);
    }

    private static byte[] frame(int command, byte[] value) {
        return TlvBuilder.encode(FRAME, CONSTRUCTED, command, value).toByteArray();
    }

    /**
     * The entity of the packet's command (EntityRegistry.ENTITY_CLASSES), its tagged fields filled.
     */
    @SuppressWarnings("unchecked")
    public static BaseEntity decode(byte[] packet) throws Exception {
        TlvDecodeResult frame = TlvDecoder.parseTlv(packet);
        Class<?> type = EntityRegistry.ENTITY_CLASSES.get(frame.getTagValue());
        if (type == null) {
            throw new IllegalArgumentException("unknown command: " + frame.getTagValue());
        }
        BaseEntity entity = (BaseEntity) type.newInstance();
        // A frame whose value is not a list of children gives back the new entity with its field
        // values as constructed.
        if (!(frame.getValue() instanceof List)) {
            return entity;
        }
        String name = type.getName();
        for (TlvDecodeResult child : (List<TlvDecodeResult>) frame.getValue()) {
            // On a cache miss the entity's fields are scanned; the loop does not stop at the first
            // match, so if two non-static fields share a tag, the last one is used and cached.
            Field field = TlvCache.getField(name, child.getTagValue());
            if (field == null) {
                for (Field f : entity.getFields()) {
                    TagValue tag = f.getAnnotation(TagValue.class);
                    if (tag != null && tag.value() == child.getTagValue() && !Modifier.isStatic(f.getModifiers())) {
                        field = f;
                        TlvCache.putField(name, tag.value(), f);
                    }
                }
            }
            // A child whose tag matches no field is skipped rather than failing the whole decode.
            if (field == null) {
                continue;
            }
            field.setAccessible(true);
            // Only fields of exactly these four types are set; a field of any other type keeps its
            // constructed value.
            Class<?> kind = field.getType();
            if (kind == int.class) {
                field.setInt(entity, child.getIntValue());
            } else if (kind == long.class) {
                field.setLong(entity, child.getLongValue());
            } else if (kind == String.class) {
                field.set(entity, child.getStringValue());
            } else if (kind == byte[].class) {
                field.set(entity, child.getValue());
            }
        }
        return entity;
    }
}
