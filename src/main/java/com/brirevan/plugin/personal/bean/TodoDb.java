/*
 * Holds one to-do row: an id, the content, a trigger time, a timestamp and a checked flag. It also
 * serves as its own Comparator. compare puts unchecked items before checked ones, and within each
 * group puts larger timestamps first.
 */
package com.brirevan.plugin.personal.bean;

import java.util.Comparator;

/**
 * description 待办事项数据库bean
 */
public class TodoDb implements Comparator<TodoDb>{

    public long timeStamp;
    public boolean check;

    /**
     * Boxed, so it is null until set, unlike the primitive fields around it.
     */
    public Integer id;
    /** 待办事件内容 */
    public String content;
    /** 提醒时间 */
    public long triggerTime;

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    @Override
    public String toString() {
        return "TodoDb{" +
                "timeStamp=" + timeStamp +
                ", check=" + check +
                ", content='" + content + '\'' +
                ", id='" + id + '\'' +
                ", triggerTime='" + triggerTime + '\'' +
                '}';
    }

    @Override
    public int compare(TodoDb a, TodoDb b) {
        boolean isCheckA = a.isCheck();
        boolean isCheckB = b.isCheck();
        if (isCheckA != isCheckB){
            // Only differing flags reach this line: if a is checked and b is not, the result is 1,
            // so a sorts after b.
            return a.isCheck() ? 1 : -1;
        }
        long timeStampLeft = a.getTimeStamp();
        long timeStampRight = b.getTimeStamp();
        long timeStampSub = timeStampLeft - timeStampRight;
        if (timeStampSub == 0){
            return 0;
        }
        // The larger timestamp sorts first: a at 200 and b at 100 give a difference of 100, so
        // compare returns -1.
        return timeStampSub > 0 ? -1 : 1;
    }
}
