/*
 * Describes a read of data over a time window sent over IPC. Builder records a start and end in
 * milliseconds plus integer data types, build copies them into a RequestProto.ReadDataRequest, and
 * the getters read them back from that message. CREATOR recreates the wrapper from a Parcel with
 * the message parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadDataRequest
        extends ProtoParcelable<RequestProto.ReadDataRequest> {

    public ReadDataRequest(RequestProto.ReadDataRequest delegate) {
        super(delegate);
    }

    public long getEndTime() {
        return getProto().getEndTimeAtMils();
    }

    public long getStartTime() {
        return getProto().getStartTimeAtMils();
    }

    public List<Integer> getDataTypes() {
        return getProto().getDataTypeList();
    }

    public static final Parcelable.Creator<ReadDataRequest> CREATOR =
            ProtoParcelable.newCreator(ReadDataRequest::new, RequestProto.ReadDataRequest.parser());

    public static class Builder {
        /**
         * Both bounds stay 0 unless setTimeRange is called.
         */
        public long startTime = 0;
        public long endTime = 0;
        public final List<Integer> dataTypes = new ArrayList<>();

        public Builder addDataType(int dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit timeUnit) {
            // toMillis converts from the caller's unit, so 2 MINUTES becomes 120000; the two
            // values are stored in the order they were passed.
            this.startTime = timeUnit.toMillis(startTime);
            this.endTime = timeUnit.toMillis(endTime);
            return this;
        }

        public ReadDataRequest build() {
            RequestProto.ReadDataRequest delegate = RequestProto.ReadDataRequest.newBuilder()
                    .setStartTimeAtMils(startTime)
                    .setEndTimeAtMils(endTime)
                    .addAllDataType(dataTypes)
                    .build();
            return new ReadDataRequest(delegate);
        }
    }
}
