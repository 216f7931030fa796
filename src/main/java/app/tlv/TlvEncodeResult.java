/*
 * Holds the encoded tag, length and value of one TLV, each with a byte count, and joins them into
 * one byte array.
 */
package app.tlv;

import java.util.Arrays;

public class TlvEncodeResult {
    
    /**
     * These counts are set separately from the arrays, and toByteArray trusts the counts, so the
     * two must be kept in step.
     */
    public int tagSize;
    
    public int lengthSize;
    
    public int valueSize;
    
    public byte[] tagBytes;
    
    public byte[] lengthBytes;
    
    public byte[] valueBytes;
    
    public int getLengthSize() {
        return lengthSize;
    }
    
    public int getTagSize() {
        return tagSize;
    }
    
    public int getValueSize() {
        return valueSize;
    }
    
    /**
     * Sizes come from the count fields, not from the arrays' lengths. tagBytes and lengthBytes
     * must be non-null and at least tagSize and lengthSize long, or arraycopy throws. A null
     * valueBytes leaves valueSize zero bytes at the end, since new arrays are zero-filled. For
     * example, sizes 1, 1 and 3 give a 5-byte result: tag at 0, length at 1, value from 2.
     */
    public byte[] toByteArray() {
        byte[] result = new byte[tagSize + lengthSize + valueSize];
        
        System.arraycopy(tagBytes, 0, result, 0, tagSize);
        System.arraycopy(lengthBytes, 0, result, tagSize, lengthSize);
       if (valueBytes!=null) {
           System.arraycopy(valueBytes, 0, result, tagSize + lengthSize, valueSize);
        } 
        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "TLVEncodeResult [tagSize=" + tagSize + ", lengthSize=" + lengthSize + ", valueSize=" + valueSize
                + ", tagBytes=" + Arrays.toString(tagBytes) + ", lengthBytes=" + Arrays.toString(lengthBytes)
                + ", valueBytes=" + Arrays.toString(valueBytes) + "]";
    }
    
    public void setLengthSize(int lengthSize) {
        this.lengthSize = lengthSize;
    }
    
    public void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }
    
    public void setValueSize(int valueSize) {
        this.valueSize = valueSize;
    }
    
    public byte[] getTagBytes() {
        return tagBytes;
    }
    
    public byte[] getLengthBytes() {
        return lengthBytes;
    }
    
    public byte[] getValueBytes() {
        return valueBytes;
    }
    
    public void setLengthBytes(byte[] lengthBytes) {
        this.lengthBytes = lengthBytes;
    }
    
    public void setTagBytes(byte[] tagBytes) {
        this.tagBytes = tagBytes;
    }
    
    public void setValueBytes(byte[] valueBytes) {
        this.valueBytes = valueBytes;
    }
}
