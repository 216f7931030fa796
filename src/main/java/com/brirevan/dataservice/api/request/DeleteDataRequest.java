/*
 * Carries a delete request across process boundaries. Builder gathers a millisecond time range and
 * a list of integer data types, build copies them into an immutable
 * RequestProto.DeleteDataRequest, and the wrapper's getters read them back from that message.
 * CREATOR lets Android rebuild the wrapper from a Parcel by parsing the same message.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeleteDataRequest
        extends ProtoParcelable<RequestProto.DeleteDataRequest> {

    public DeleteDataRequest(RequestProto.DeleteDataRequest delegate) {
        super(delegate);
    }

    public long getEndTime() {
        // Returns the value stored in milliseconds by setTimeRange, or 0 when no range was set.
        return getProto().getEndTimeAtMils();
    }

    public long getStartTime() {
        return getProto().getStartTimeAtMils();
    }

    public List<Integer> getDataTypes() {
        return getProto().getDataTypeList();
    }

    public static final Parcelable.Creator<DeleteDataRequest> CREATOR =
            ProtoParcelable.newCreator(DeleteDataRequest::new, RequestProto.DeleteDataRequest.parser());

    public static class Builder {
        public long startTime = 0;
        public long endTime = 0;
        public final List<Integer> dataTypes = new ArrayList<>();

        public Builder addDataType(int dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /**
         * Converts both ends with TimeUnit.toMillis, so setTimeRange(5, 10, SECONDS) stores 5000
         * and 10000; values too large for milliseconds saturate at Long.MAX_VALUE or
         * Long.MIN_VALUE.
         */
        public Builder setTimeRange(long startTime, long endTime, TimeUnit timeUnit) {
            this.startTime = timeUnit.toMillis(startTime);
            this.endTime = timeUnit.toMillis(endTime);
            return this;
        }

        public DeleteDataRequest build() {
            RequestProto.DeleteDataRequest delegate = RequestProto.DeleteDataRequest.newBuilder()
                    .setStartTimeAtMils(startTime)
                    .setEndTimeAtMils(endTime)
                    .addAllDataType(dataTypes)
                    .build();
            return new DeleteDataRequest(delegate);
        }
    }
}
