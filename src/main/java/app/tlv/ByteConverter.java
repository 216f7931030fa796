package app.tlv;

/**
 * Bytes to number for TLV values, the reverse of {@link ByteUtil#toBytes(long)}: big-endian,
 * unsigned.
 */
public class ByteConverter {

    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            // An empty array gives 0. Beyond 8 bytes, the first bytes are shifted out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
