/*
 * Wraps a RequestProto.SensorRequest holding integer data types and an includeLastKnown flag.
 * Builder gathers both, build copies them into the immutable message, and the getters read them
 * back. CREATOR recreates the wrapper from a Parcel with the message parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;

public class SensorRequest
        extends ProtoParcelable<RequestProto.SensorRequest> {

    public SensorRequest(RequestProto.SensorRequest delegate) {
        super(delegate);
    }

    public boolean getIncludeLastKnown() {
        return getProto().getIncludeLastKnown();
    }

    public List<Integer> getDataTypes() {
        return getProto().getDataTypeList();
    }

    public static final Parcelable.Creator<SensorRequest> CREATOR =
            ProtoParcelable.newCreator(SensorRequest::new, RequestProto.SensorRequest.parser());

    public static class Builder {
        public final List<Integer> dataTypes = new ArrayList<>();
        /**
         * Stays false unless setIncludeLastKnown(true) is called, which matches the protobuf
         * default for a boolean field.
         */
        public boolean includeLastKnown = false;

        public Builder addDataType(int dataType) {
            // Order and duplicates are kept, so adding 3 twice puts two entries of 3 in the built
            // message.
            dataTypes.add(dataType);
            return this;
        }

        public Builder setIncludeLastKnown(boolean includeLastKnown) {
            this.includeLastKnown = includeLastKnown;
            return this;
        }

        public SensorRequest build() {
            RequestProto.SensorRequest delegate = RequestProto.SensorRequest.newBuilder()
                    .addAllDataType(dataTypes)
                    .setIncludeLastKnown(includeLastKnown)
                    .build();
            return new SensorRequest(delegate);
        }
    }
}
