/*
 * Exercises TlvEncoder, TlvBuilder and TlvDecoder: byte layouts for short and long tags and
 * lengths, nested objects decoded into a tree, and the decoder's error messages.
 */
package app.tlv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class TlvTest {

    @Test
    public void encodesFieldsAndNestedObjectsAndDecodesTheTree() throws Throwable {
        TlvEncoder inner = new TlvEncoder().putString(2, "hi").putLong(40, 300);
        // Two top-level objects, tag 5 holding the inner fields and tag 6 empty; decode returns
        // the first, tag 5, whose value lists its two children.
        byte[] bytes = new TlvEncoder().putObject(5, inner).putObject(6, new TlvEncoder()).toByteArray();
        TlvDecodeResult root = TlvDecoder.decode(bytes);
        assertEquals(5, root.getTagValue());
        // 0x20 is the constructed bit that putObject sets.
        assertEquals(0x20, root.getDataType());
        assertEquals("hi", root.findChild(2).getStringValue());
        assertEquals(300, root.findChild(40).getLongValue());
        assertEquals(2, ((List<?>) root.getValue()).size());
        assertEquals(3, TlvDecoder.countTlvs(bytes));
    }

    @Test
    public void tagsAndLengthsUseTheShortAndLongForms() throws IOException {
        // tag 40: 0x80, then 40 in one 7-bit group; value 300 = 0x01 0x2C
        assertArrayEquals(new byte[]{(byte) 0x80, 40, 2, 1, 0x2C}, new TlvEncoder().putLong(40, 300).toByteArray());
        // tag 200 = 0x48 | 0x80, 0x01; frame flag and constructed bit kept in the first byte
        assertArrayEquals(new byte[]{(byte) 0xE0, (byte) 0xC8, 1, 0},
                TlvBuilder.encode(0x40, 0x20, 200, new byte[0]).toByteArray());
        // 129 is above 127, so the length takes two 7-bit groups: 0x81 (low group 1 with the
        // continuation bit) then 1, since 129 = 1 + 1 × 128; total 1 tag byte + 2 length bytes +
        // 129 = 132.
        byte[] longValue = new byte[129];
        byte[] encoded = new TlvEncoder().putBytes(1, longValue).toByteArray();
        assertArrayEquals(new byte[]{1, (byte) 0x81, 1}, java.util.Arrays.copyOf(encoded, 3));
        assertEquals(132, encoded.length);
        // A null string is written as an empty value: tag 1, length 0.
        assertArrayEquals(new byte[]{1, 0}, new TlvEncoder().putString(1, null).toByteArray());
        assertEquals(-1L, ByteConverter.bytesToLong(ByteUtil.toBytes(-1L)));
    }

    @Test
    public void theThreeDecodeErrors() throws Throwable {
        // 0x81 announces a long tag with no group after it.
        expect(new byte[]{(byte) 0x81}, "tlv tag is incomplete");
        // Tag 1 is whole, but the length byte 0x81 promises another group that is missing.
        expect(new byte[]{1, (byte) 0x81}, "tlv length is incomplete");
        // Length 3 with one byte of value left; the message reports the claimed length.
        expect(new byte[]{1, 3, 9}, "tlv length exceeds data size: 3");
        // inside a constructed value the cut-short child reports the same way
        expect(new byte[]{0x25, 2, 1, 5}, "tlv length exceeds data size: 5");
        // Empty input decodes to null, not an error.
        assertNull(TlvDecoder.decode(new byte[0]));
    }

    /**
     * Fails if decode returns; an IOException must carry exactly the given message, while other
     * throwables propagate.
     */
    private static void expect(byte[] bytes, String message) throws Throwable {
        try {
            TlvDecoder.decode(bytes);
            fail("decoded " + java.util.Arrays.toString(bytes));
        } catch (IOException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
