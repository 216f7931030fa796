/*
 * Mutable holder for an Android Intent, used as an event object; the intent can be replaced after
 * construction and may be null.
 */
package personal.event;

import android.content.Intent;

/**
 * 个人信息事件
 */

public class PersonalInfoEvent {

    public Intent intent;

    public PersonalInfoEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String toString() {
        return "PersonalInfoEventBusData{" +
                ", data=" + intent +
                '}';
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
