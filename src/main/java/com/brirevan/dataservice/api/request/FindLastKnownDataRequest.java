/*
 * Wraps a RequestProto.FindLastKnownDataRequest that holds only a list of integer data types.
 * Builder collects them, build freezes them into the message, and CREATOR lets Android recreate
 * the wrapper from a Parcel through the message parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;

public class FindLastKnownDataRequest
        extends ProtoParcelable<RequestProto.FindLastKnownDataRequest> {

    public FindLastKnownDataRequest(RequestProto.FindLastKnownDataRequest delegate) {
        super(delegate);
    }

    public List<Integer> getDataTypes() {
        return getProto().getDataTypeList();
    }

    public static final Parcelable.Creator<FindLastKnownDataRequest> CREATOR =
            ProtoParcelable.newCreator(FindLastKnownDataRequest::new, RequestProto.FindLastKnownDataRequest.parser());

    public static class Builder {
        public final List<Integer> dataTypes = new ArrayList<>();

        public Builder addDataType(int dataType) {
            // Duplicates and order are kept as added, and every entry is copied into the message
            // when build runs.
            dataTypes.add(dataType);
            return this;
        }

        public FindLastKnownDataRequest build() {
            RequestProto.FindLastKnownDataRequest delegate = RequestProto.FindLastKnownDataRequest.newBuilder()
                    .addAllDataType(dataTypes)
                    .build();
            return new FindLastKnownDataRequest(delegate);
        }
    }
}
