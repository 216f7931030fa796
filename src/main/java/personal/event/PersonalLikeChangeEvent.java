/*
 * Carries a switch id and its checked state as an event payload; with no constructor, both start
 * at their defaults, false and 0, until the setters run.
 */
package personal.event;

/**
 * 喜好设置改变事件
 */

public class PersonalLikeChangeEvent {

    public boolean isChecked;
    /**
     * 开关ID
     */
    public int switchId;

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public String toString() {
        return "PersonalLikeChangeEvent{" +
                "isChecked=" + isChecked +
                ", switchId='" + switchId + '\'' +
                '}';
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getSwitchId() {
        return switchId;
    }

    public void setSwitchId(int switchId) {
        this.switchId = switchId;
    }
}
