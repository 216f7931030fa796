package app.tlv;

/**
 * Encodes one TLV. Tag: frame flag (0x40) | data type (0x20) | tag in the low 5 bits, or 0x80 and
 * then the tag in 7-bit groups, least significant first, 0x80 on every group but the last. Length:
 * one byte below 128, otherwise 7-bit groups the same way.
 */
public class TlvBuilder {

    public static TlvEncodeResult encode(int frameType, int dataType, int tag, byte[] value) {
        // Results are cached by tag, frame type, data type and value; a hit skips encoding.
        TlvEncodeResult cached = TlvCache.findEncoded(tag, frameType, dataType, value);
        if (cached != null) {
            return cached;
        }
        TlvEncodeResult result = new TlvEncodeResult();
        byte[] tagBytes;
        // Tags up to 31 fit beside the flags. Tag 200 gives 0x80|flags, 0xC8, 0x01.
        if (tag <= 0x1F) {
            tagBytes = new byte[]{(byte) (frameType | dataType | tag)};
        } else {
            byte[] groups = groups(tag);
            tagBytes = new byte[groups.length + 1];
            tagBytes[0] = (byte) (0x80 | frameType | dataType);
            System.arraycopy(groups, 0, tagBytes, 1, groups.length);
        }
        int length = value == null ? 0 : value.length;
        // From 128 up, the length is written as groups with no marker byte: 300 gives 0xAC, 0x02.
        byte[] lengthBytes = length < 0x80 ? new byte[]{(byte) length} : groups(length);
        result.setTagBytes(tagBytes);
        result.setTagSize(tagBytes.length);
        result.setLengthBytes(lengthBytes);
        result.setLengthSize(lengthBytes.length);
        result.setValueBytes(value);
        result.setValueSize(length);
        TlvCache.putEncoded(tag, frameType, dataType, value, result);
        return result;
    }

    private static byte[] groups(int number) {
        int count = 1;
        // At least one group is always written, so 0 gives {0x00}.
        while ((number >>> (count * 7)) != 0) {
            count++;
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) (((number >>> (i * 7)) & 0x7F) | (i < count - 1 ? 0x80 : 0));
        }
        return bytes;
    }
}
