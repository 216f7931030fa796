/*
 * Wraps a RequestProto.RegisterProvideListenerRequest that combines a list of integer data types
 * with one string. Builder collects both, build writes them into the message, and the getters read
 * them back. CREATOR rebuilds the wrapper from a Parcel using the message parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;

public class RegisterProvideListenerRequest
        extends ProtoParcelable<RequestProto.RegisterProvideListenerRequest> {

    public RegisterProvideListenerRequest(RequestProto.RegisterProvideListenerRequest delegate) {
        super(delegate);
    }

    public List<Integer> getDataTypes() {
        return getProto().getDataTypeList();
    }

    public String getDataString() {
        return getProto().getDataString();
    }

    public static final Parcelable.Creator<RegisterProvideListenerRequest> CREATOR =
            ProtoParcelable.newCreator(RegisterProvideListenerRequest::new, RequestProto.RegisterProvideListenerRequest.parser());

    public static class Builder {
        public final List<Integer> dataTypes = new ArrayList<>();
        /**
         * Defaults to empty, so the message carries a string even when setDataString is never
         * called.
         */
        public String dataString = "";

        public Builder addDataType(int dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder setDataString(String dataString) {
            // A null here is only caught at build, where the protobuf setter throws
            // NullPointerException.
            this.dataString = dataString;
            return this;
        }

        public RegisterProvideListenerRequest build() {
            RequestProto.RegisterProvideListenerRequest delegate =
                    RequestProto.RegisterProvideListenerRequest.newBuilder()
                            .addAllDataType(dataTypes)
                            .setDataString(dataString)
                            .build();
            return new RegisterProvideListenerRequest(delegate);
        }
    }
}
