/*
 * Builds a flat TLV byte stream by appending encoded fields to an internal buffer. Each put method
 * encodes one tag and value through TlvBuilder and returns this, so calls can be chained. A nested
 * encoder is appended as a single field whose value is the child's bytes. toString decodes the
 * buffer back through TlvDecoder for display.
 */
package app.tlv;

import app.util2.ImCoreTags;

import com.brirevan.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class TlvEncoder {

    public ByteArrayOutputStream buffer;
    public static final String TAG = ImCoreTags.buildTag("TLVObject");

    public TlvEncoder(){
        this.buffer = new ByteArrayOutputStream();
    }

    public TlvEncoder putLong(int tag, long l)throws IOException {
        byte[] data = ByteUtil.toBytes(l);
        writeField(tag, data);
        return this;
    }

    @Override
    public String toString() {
        String json = null;
        try{
            // Returns null when decoding throws, because the error is only logged.
            json =  TlvDecoder.decode(buffer.toByteArray()).toString();
        }catch (Throwable e){
            LogUtil.e(TAG, e);
        }

        return json;
    }

    public TlvEncoder putString(int tag, String s)throws IOException{
        if(s != null){
            // Uses the platform default charset.
            writeField(tag, s.getBytes());
        }else{
            // A null string is passed on as a null value; TlvBuilder decides how that is encoded.
            writeField(tag, null);
        }
        return this;
    }

    public TlvEncoder putBytes(int tag, byte[] data)throws IOException{
        writeField(tag, data);
        return this;
    }

    public TlvEncoder putObject(int tag, TlvEncoder enc){
        writeObject(tag, enc);
        return this;
    }

    private void writeField(int tag, byte[] data) throws IOException {
        // Plain fields pass 0 as the second argument; writeObject passes 0x20 there instead.
        TlvEncodeResult result = TlvBuilder.encode(0, 0, tag, data);
        buffer.write(result.toByteArray());
    }

    private void writeObject(int tag, TlvEncoder enc){
        // A null or empty child adds nothing, so no empty object field is written.
        if(enc == null || enc.size() <= 0){
            return;
        }
        TlvEncodeResult result = TlvBuilder.encode(0, 0x20, tag, enc.toByteArray());
        try {
            buffer.write(result.toByteArray());
        } catch (IOException e) {
            // Write failures are only printed, which is why putObject declares no IOException.
            e.printStackTrace();
        }
    }

    public int size(){
        return buffer.size();
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    public String toBitString(){
        // Reads the buffer as an unsigned big-endian number, so leading zero bits are dropped from
        // the binary string.
        return new BigInteger(1, buffer.toByteArray()).toString(2);
    }
}
