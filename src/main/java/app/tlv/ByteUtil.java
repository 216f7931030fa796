package app.tlv;

/**
 * Number to bytes for TLV values: big-endian, without leading zero bytes (at least one byte).
 * {@link ByteConverter#bytesToLong(byte[])} reads them back.
 */
public class ByteUtil {

    public static byte[] toBytes(long value) {
        int size = 1;
        // Counts bytes up to the highest non-zero byte. 0x1234 gives {0x12, 0x34} and 0 gives {0};
        // negative values take all 8 bytes.
        while (size < 8 && (value >>> (size * 8)) != 0) {
            size++;
        }
        byte[] bytes = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}
