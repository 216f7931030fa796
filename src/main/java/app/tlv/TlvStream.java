package app.tlv;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Splits a buffer of consecutive TLVs into single ones. A TLV that is cut short is handed on whole
 * (the rest of the buffer), so {@link TlvDecoder#parseTlv(byte[])} reports what is missing.
 */
public class TlvStream {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] data;
    private int position;

    public void write(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        // data holds everything written so far. position still counts from the start, so TLVs
        // already returned are not returned again.
        data = out.toByteArray();
    }

    public boolean hasRemaining() {
        return data != null && position < data.length;
    }

    public byte[] nextTlv() {
        byte[] rest = Arrays.copyOfRange(data, position, data.length);
        int end = rest.length;
        int tagBytes = TlvDecoder.countTagBytes(rest);
        // Zero tag or length bytes means the header is incomplete, and the whole rest is handed
        // on.
        int lengthBytes = tagBytes == 0 ? 0 : TlvDecoder.countLengthBytes(rest, tagBytes);
        if (lengthBytes != 0) {
            byte[] length = Arrays.copyOfRange(rest, tagBytes, tagBytes + lengthBytes);
            int size = tagBytes + lengthBytes + TlvDecoder.parseLength(length);
            // A size below the header means the length overflowed; a size past the buffer means
            // the TLV is cut short. Both leave end at the rest.
            if (size >= tagBytes + lengthBytes && size <= rest.length) {
                end = size;
            }
        }
        // Always advances, so a cut-short rest is consumed, not retried.
        position += end;
        return end == rest.length ? rest : Arrays.copyOf(rest, end);
    }
}
