/*
 * Decodes tag-length-value bytes into TlvDecodeResult objects. parseTlv reads a tag and then a
 * length, each a run of bytes ending at the first byte whose high bit is clear, and copies out the
 * value. When bit 0x20 of the first tag byte is set, decodeList splits that value into child TLVs
 * and calls parseTlv for each one, so nesting recurses to any depth. countTlvs walks the same
 * layout to count nested and following TLVs. All methods are static, and the only state is the
 * debugEnabled flag.
 */
package app.tlv;

import com.brirevan.log.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TlvDecoder {
    
    public static boolean debugEnabled;
    
    /**
     * Delegates to parseTlv.
     */
    public static TlvDecodeResult decode(byte[] byteArray) throws Throwable {
        
        try {
            return parseTlv(byteArray);
        } finally {
        }
    }
    
    /**
     * 解析单个TLV编码
     * 
     * @param byteArray
     *            整个tlv编码部分
     * @return 解码结果，输入为空时返回null
     * @throws IOException
     */
    public static TlvDecodeResult parseTlv(byte[] byteArray) throws IOException {
        if (byteArray == null || byteArray.length == 0) {
            return null;
        }
        
        int tagByteNum = countTagBytes(byteArray);
        if (tagByteNum == 0) {
            throw new IOException("tlv tag is incomplete");
        }
        byte[] tagBytes = new byte[tagByteNum];
        System.arraycopy(byteArray, 0, tagBytes, 0, tagByteNum);
        
        int lengthByteNum = countLengthBytes(byteArray, tagByteNum);
        if (lengthByteNum == 0) {
            throw new IOException("tlv length is incomplete");
        }
        byte[] lengthBytes = new byte[lengthByteNum];
        System.arraycopy(byteArray, tagByteNum, lengthBytes, 0, lengthByteNum);
        
        int length = parseLength(lengthBytes);
        // The value must fit in the bytes after the tag and length. Bytes beyond it are ignored
        // here, so only the first TLV in the array is decoded.
        if (length < 0 || length > byteArray.length - tagByteNum - lengthByteNum) {
            throw new IOException("tlv length exceeds data size: " + length);
        }
        byte[] value = new byte[length];
        System.arraycopy(byteArray, tagByteNum + lengthByteNum, value, 0, length);
        
        Object finalValue = value;
        // Bit 0x20 marks a constructed TLV, whose value becomes a list of children, or null when
        // its length is 0 because decodeList returns null on empty input. Trailing bytes after a
        // constructed TLV only produce a log message.
        if (readDataType(tagBytes) == 32) {
            if (byteArray.length - tagByteNum - lengthByteNum != length) {
                LogUtil.e("TlvDecoder", "tlv data may happen error because of data size is incorrect");
            }
            List<TlvDecodeResult> children = decodeList(value);
            finalValue = children;
        }
        
        TlvDecodeResult result = new TlvDecodeResult();
        result.setFrameType(readFrameFlag(tagBytes));
        result.setDataType(readDataType(tagBytes));
        result.setTagValue(parseTagNumber(tagBytes));
        result.setLength(parseLength(lengthBytes));
        result.setValue(finalValue);
        
        return result;
        
    }
    
    /**
     * 解析参数tlv的tag部分
     * 
     * @param tagByteArray
     * @return tag的实际值
     */
    public static int parseTagNumber(byte[] tagByteArray) {
        int value = 0;
        // A first byte with the high bit clear is a one-byte tag whose number is its low five
        // bits: 0x25 gives 5, with data type 32. Otherwise byte 0 adds nothing, and the rest are
        // read least significant first in 7-bit groups: [0xA0, 0x83, 0x01] gives 3 + (1 << 7) =
        // 131.
        if ((tagByteArray[0] & 0x80) != 0x80) {
            value = tagByteArray[0] & 0x1F;
        } else {
            value = decodeLittleEndian(tagByteArray);
        }
        
        return value;
        
    }
    
    public static int parseLength(byte[] lengthByteArray) {
        
        int length = 0;
        // countLengthBytes stops at the first byte with the high bit clear, so a clear first byte
        // means a single-byte length, converted by ByteConverter.bytesToLong. A multi-byte length
        // is 7-bit groups, least significant first, including the first byte's low bits: [0x85,
        // 0x01] gives 5 + (1 << 7) = 133.
        if ((lengthByteArray[0] & 0x80) != 0x80) {
            length = (int) ByteConverter.bytesToLong(lengthByteArray);
        } else {
            // 解析长度
            length |= (lengthByteArray[0] & 0x7F);
            for (int i = 1; i < lengthByteArray.length; i++) {
                length |= (lengthByteArray[i] & 0x7F) << i * 7;
            }
            
        }
        
        return length;
        
    }
    
    public static int decodeBigEndian(byte[] tagByteArray) {
        int value;
        value = 0;
        
        // Reads the most significant group first and skips byte 0: [0x80, 0x01, 0x02] gives (1 <<
        // 7) + 2 = 130.
        for (int i = 1; i < tagByteArray.length; i++) {
            value |= (tagByteArray[i] & 0x7F) << (tagByteArray.length - i - 1) * 7;
        }
        return value;
    }
    
    public static int decodeLittleEndian(byte[] tagByteArray) {
        int value = 0;
        // Byte i lands at bit (i - 1) * 7, and byte 0 is skipped.
        for (int i = 1; i < tagByteArray.length; i++) {
            value |= (tagByteArray[i] & 0x7F) << (i - 1) * 7;
        }
        return value;
    }
    
    /**
     * 统计字节数组中TLV的个数（包括嵌套的子帧）
     * 
     * @param byteArray
     * @return TLV个数
     */
    public static int countTlvs(byte[] byteArray) {
        
        // 计算得到Tag具体有几个字节
        int tagByteNum = countTagBytes(byteArray);
        // An empty array also reaches this throw because no tag byte is found, and so does the
        // empty value of a zero-length constructed TLV.
        if (tagByteNum == 0) {
            throw new IllegalArgumentException("tlv tag is incomplete");
        }
        byte[] tagBytes = new byte[tagByteNum];
        System.arraycopy(byteArray, 0, tagBytes, 0, tagByteNum);
        
        // 计算得到TLV中length有几个字节
        int lengthByteNum = countLengthBytes(byteArray, tagByteNum);
        if (lengthByteNum == 0) {
            throw new IllegalArgumentException("tlv length is incomplete");
        }
        byte[] lengthBytes = new byte[lengthByteNum];
        System.arraycopy(byteArray, tagByteNum, lengthBytes, 0, lengthByteNum);
        
        // 读取整个TLV的数据长度
        int length = parseLength(lengthBytes);
        if (length < 0 || length > byteArray.length - tagByteNum - lengthByteNum) {
            throw new IllegalArgumentException("tlv length exceeds data size: " + length);
        }
        byte[] value = new byte[length];
        System.arraycopy(byteArray, tagByteNum + lengthByteNum, value, 0, length);
        
        // 读取TLV的数据类型
        int tlvDataType = readDataType(tagBytes);
        
        TlvDecodeResult result = new TlvDecodeResult();
        result.setFrameType(readFrameFlag(tagBytes));
        result.setDataType(tlvDataType);
        result.setTagValue(parseTagNumber(tagBytes));
        result.setLength(parseLength(lengthBytes));
        
        int count = 1;
        //子帧数据，需要递归到子帧中查找数据
        if (tlvDataType == 32) {
            count += countTlvs(value);
            
            // 剩余数据要进行递归处理
            if (byteArray.length > (tagByteNum + lengthByteNum + length)) {
                byte[] newBytes = new byte[byteArray.length - tagByteNum - lengthByteNum - length];
                System.arraycopy(byteArray, tagByteNum + lengthByteNum + length, newBytes, 0, newBytes.length);
                count += countTlvs(newBytes);
            }
            return count;
        }
        
        // 剩余数据要进行递归处理
        if (byteArray.length > (tagByteNum + lengthByteNum + length)) {
            byte[] newBytes = new byte[byteArray.length - tagByteNum - lengthByteNum - length];
            System.arraycopy(byteArray, tagByteNum + lengthByteNum + length, newBytes, 0, newBytes.length);
            count += countTlvs(newBytes);
        }
        
        return count;
    }
    
    /**
     * 读取tlv编码中表示标签部分所占字节数
     * 
     * @param byteArray
     *            整个tlv编码部分
     * @return 标签所占字节数，找不到结束字节时返回0
     */
    public static int countTagBytes(byte[] byteArray) {
        
        // Counts up to and including the first byte with the high bit clear, and returns 0 if
        // every byte has it set or the array is empty.
        int tagByteNum = 0;
        for (byte b : byteArray) {
            tagByteNum++;
            if ((b & 0x80) == 0) {
                return tagByteNum;
            }
        }
        return 0;
    }
    
    public static int countLengthBytes(byte[] byteArray, int tagByteNum) {
        
        // 计算得到TLV中length有几个字节
        int lengthByteNum = 0;
        // Starts right after the tag and returns 0 when no end byte follows, including when the
        // tag took up the whole array.
        for (int i = tagByteNum; i < byteArray.length; i++) {
            lengthByteNum++;
            if ((byteArray[i] & 0x80) == 0) {
                return lengthByteNum;
            }
        }
        
        return 0;
    }
    
    /**
     * @param byteArray
     * @return 得到首字节的第3个bit数值
     */
    public static int readDataType(byte[] byteArray) {
        // Returns the masked bit itself, so the result is 0 or 32, not 0 or 1.
        int dataType = byteArray[0] & 0x20;
        return dataType;
    }
    
    /**
     * @param byteArray
     * @return 得到首字节的第2个bit数值
     */
    public static int readFrameFlag(byte[] byteArray) {
        // Likewise returns 0 or 64.
        int frameFlag = byteArray[0] & 0x40;
        return frameFlag;
    }
    
    public static void debugLog(String message) {
        // Prints with no trailing newline.
        if (debugEnabled) {
            System.out.print(message);
        }
    }
    
    /**
     * 解码一组TLV编码，返回TLV解码对象列表
     * 
     * @param byteArray
     * @return 解码对象列表，输入为空时返回null
     * @throws IOException
     */
    public static List<TlvDecodeResult> decodeList(byte[] byteArray) throws IOException {
        
        if (byteArray == null || byteArray.length == 0) {
            return null;
        }
        
        // The stream hands back one TLV at a time until it reports no remaining data. Each TLV is
        // fully decoded, so constructed children recurse back through parseTlv.
        TlvStream tlvStream = new TlvStream();
        tlvStream.write(byteArray);
        List<TlvDecodeResult> lists = new ArrayList<>();
        while (tlvStream.hasRemaining()) {
            lists.add(parseTlv(tlvStream.nextTlv()));
        }
        
        return lists;
    }
    
}
