/*
 * Wraps a RequestProto.RegisterDataInsertListenerRequest carrying a list of integer data types.
 * Builder gathers them, build copies them into the message, and CREATOR lets Android recreate the
 * wrapper from a Parcel through the parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;

public class RegisterDataInsertListenerRequest
        extends ProtoParcelable<RequestProto.RegisterDataInsertListenerRequest> {

    public RegisterDataInsertListenerRequest(
            RequestProto.RegisterDataInsertListenerRequest delegate) {
        super(delegate);
    }

    public List<Integer> getDataTypes() {
        return getProto().getDataTypeList();
    }

    public static final Parcelable.Creator<RegisterDataInsertListenerRequest> CREATOR =
            ProtoParcelable.newCreator(RegisterDataInsertListenerRequest::new, RequestProto.RegisterDataInsertListenerRequest.parser());

    public static class Builder {
        /**
         * The list is public and mutable, so entries added directly bypass addDataType yet still
         * reach build; a null entry would make addAllDataType throw NullPointerException.
         */
        public final List<Integer> dataTypes = new ArrayList<>();

        public Builder addDataType(int dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public RegisterDataInsertListenerRequest build() {
            RequestProto.RegisterDataInsertListenerRequest delegate =
                    RequestProto.RegisterDataInsertListenerRequest.newBuilder()
                            .addAllDataType(dataTypes)
                            .build();
            return new RegisterDataInsertListenerRequest(delegate);
        }
    }
}
