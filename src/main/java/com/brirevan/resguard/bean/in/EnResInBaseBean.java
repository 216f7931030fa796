/*
 * Common base for encryption inputs that holds only the resource type, plus a CREATOR that reads a
 * leading class-name string to rebuild an EnResPfdInBean, an EnResBufferInBean or a plain base
 * bean. Subclasses write that name before calling the base writeToParcel, so type always follows
 * it.
 */
package com.brirevan.resguard.bean.in;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description ： 类描述 ：ENC 加密文件输入公共BEAN
 */
public class EnResInBaseBean implements Parcelable {

    /**
     * 输入的资源类型
     */
    public int type;

    public EnResInBaseBean(int type) {
        this.type = type;
    }

    public EnResInBaseBean(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<EnResInBaseBean> CREATOR = new Creator<EnResInBaseBean>() {

        @Override
        public EnResInBaseBean createFromParcel(Parcel in) {
            // the subclass writes its class name first so the right type can be rebuilt
            String cls = in.readString();
            // Names are compared with equals against each subclass's runtime class name.
            if (cls.equals(EnResPfdInBean.class.getName())) {
                return new EnResPfdInBean(in);
            } else if (cls.equals(EnResBufferInBean.class.getName())) {
                return new EnResBufferInBean(in);
            } else {
                // A name that matches neither subclass yields a base bean that reads only type
                // from what follows.
                return new EnResInBaseBean(in);
            }
        }

        @Override
        public EnResInBaseBean[] newArray(int size) {
            return new EnResInBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only type; subclasses put their class name before calling this.
        dest.writeInt(type);
    }

    public void readFromParcel(Parcel in) {
        // Discards the leading class-name string so the next read lands on type.
        in.readString();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        // The base has no target location or data, so it never counts as valid; each subclass
        // overrides this.
        return false;
    }
}
