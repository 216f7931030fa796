package app.tlv;

import java.util.Arrays;
import java.util.List;

public class TlvDecodeResult {
    
    /**
     * TLV存储的数据类型帧标识
     */
    public int frameType;
    
    /**
     * TLV存储的数据类型标识：32表示值为嵌套的TLV列表
     */
    public int dataType;
    
    /**
     * 标签标识
     */
    public int tagValue;
    
    /**
     * 数据字节流所占字节位数
     */
    public int length;
    
    /**
     * 数据解析的实际值
     */
    public Object value;
    
    @SuppressWarnings("unchecked")
    public TlvDecodeResult findChild(int tagId) {
        
        // 32 is the 0x20 bit that readDataType keeps, so it marks a value decoded into a child
        // list. Only direct children are searched, the first match wins, and a tag with no match
        // gives null.
        if (dataType == 32 && value != null) {
            // A constructed TLV with zero-length content leaves value as null (decodeList returns
            // null on empty input), so it has no children to search.
            for (TlvDecodeResult child : ((List<TlvDecodeResult>) value)) {
                if (child.getTagValue() == tagId) {
                    return child;
                }
            }
            
        }
        
        return null;
        
    }
    
    /**
     * @return 帧标识
     */
    public int getFrameType() {
        return frameType;
    }
    
    /**
     * 返回数据的整数值
     * 
     */
    public int getIntValue() {
        if (value instanceof byte[]) {
            return (int) ByteConverter.bytesToLong((byte[]) value);
        }
        
        return 0;
    }
    
    /**
     * 设置属性tagValue的值
     * 
     * @param tagValue
     *            the tagValue to set
     */
    public void setTagValue(int tagValue) {
        this.tagValue = tagValue;
    }
    
    /**
     * 获取属性tagValue的值
     * 
     * @return the tagValue
     */
    public int getTagValue() {
        return tagValue;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // With any dataType other than 32 the value is cast to byte[], so a value of any other
        // type breaks toString.
        String valueString = null;
        if (dataType == 32) {
            if (value != null) {
                valueString = value.toString();
            }
        } else {
            valueString = Arrays.toString((byte[]) value);
        }
        return "TLVDecodeResult [frameType=" + frameType + ", dataType=" + dataType + ", tagValue=" + tagValue
                + ", length=" + length + ", value=" + valueString + "]";
    }
    
    /**
     * 设置属性frameType的值
     * 
     * @param frameType
     *            the frameType to set
     */
    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }
    
    /**
     * @return 数据字节流字节数
     */
    public int getLength() {
        return length;
    }
    
    /**
     * 设置属性length的值
     * 
     * @param length
     *            the length to set
     */
    public void setLength(int length) {
        this.length = length;
    }
    
    /**
     * 返回数据的长整数值
     * 
     */
    public long getLongValue() {
        if (value instanceof byte[]) {
            return ByteConverter.bytesToLong((byte[]) value);
        }
        return 0L;
    }
    
    /**
     * 返回数据的字符串值
     * 
     */
    public String getStringValue() {
        // Decodes with the platform default charset, and gives null rather than an empty string
        // for non-byte values.
        if (value instanceof byte[]) {
            return new String((byte[]) value);
        }
        return null;
    }
    
    /**
     * 设置属性dataType的值
     * 
     * @param dataType
     *            the dataType to set
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    
    /**
     * 设置属性value的值
     * 
     * @param value
     *            the value to set
     */
    public void setValue(Object value) {
        this.value = value;
    }
    
    /**
     * 获取属性dataType的值
     * 
     * @return the dataType
     */
    public int getDataType() {
        return dataType;
    }
    
    /**
     * 获取属性value的值
     * 
     * @return the value
     */
    public Object getValue() {
        return value;
    }
    
}
