/*
 * Describes a read of sessions over a time window. Builder collects integer session types and a
 * start and end converted to milliseconds, build writes them into a
 * RequestProto.ReadSessionRequest, and the getters read them back from it. The same message type
 * also backs RegisterSessionListenerRequest, and CREATOR rebuilds this wrapper from a Parcel with
 * its parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadSessionRequest
        extends ProtoParcelable<RequestProto.ReadSessionRequest> {

    public ReadSessionRequest(RequestProto.ReadSessionRequest delegate) {
        super(delegate);
    }

    public long getEndTime() {
        return getProto().getEndTimeAtMils();
    }

    public long getStartTime() {
        return getProto().getStartTimeAtMils();
    }

    public List<Integer> getSessionTypes() {
        return getProto().getSessionTypeList();
    }

    public static Parcelable.Creator<ReadSessionRequest> CREATOR =
            ProtoParcelable.newCreator(ReadSessionRequest::new, RequestProto.ReadSessionRequest.parser());

    public static class Builder {
        public long startTime = 0;
        public long endTime = 0;
        public final List<Integer> sessionTypes = new ArrayList<>();

        public Builder addSessionType(int sessionType) {
            sessionTypes.add(sessionType);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit timeUnit) {
            // TimeUnit.toMillis turns 3 HOURS into 10800000; an out-of-range value saturates at
            // Long.MAX_VALUE or Long.MIN_VALUE.
            this.startTime = timeUnit.toMillis(startTime);
            this.endTime = timeUnit.toMillis(endTime);
            return this;
        }

        public ReadSessionRequest build() {
            // Each call takes a snapshot of the current fields, so later builder changes do not
            // alter a request that was already built.
            RequestProto.ReadSessionRequest delegate = RequestProto.ReadSessionRequest.newBuilder()
                    .setStartTimeAtMils(startTime)
                    .setEndTimeAtMils(endTime)
                    .addAllSessionType(sessionTypes)
                    .build();
            return new ReadSessionRequest(delegate);
        }
    }
}
