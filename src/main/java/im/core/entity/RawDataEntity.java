/*
 * Entity for command 0x20 that carries an opaque byte array under tag 0x0A. The registry also maps
 * command 0x20 to this class.
 */
package im.core.entity;

import com.brirevan.im.core.common.anotation.CommandValue;
import com.brirevan.im.core.common.anotation.TagValue;

@CommandValue(0x20)
public class RawDataEntity extends BaseEntity {

    @TagValue(0x0A)
    public byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

}
