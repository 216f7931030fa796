/*
 * Wraps a RequestProto.FindStartingSessionRequest whose only content is a list of integer session
 * types. Builder accumulates them, build copies them into the immutable message, and CREATOR
 * rebuilds the wrapper from a Parcel using the message parser.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;

public class FindStartingSessionRequest
        extends ProtoParcelable<RequestProto.FindStartingSessionRequest> {

    public FindStartingSessionRequest(RequestProto.FindStartingSessionRequest delegate) {
        super(delegate);
    }

    public List<Integer> getSessionTypes() {
        // Returns the types in the order they were added, duplicates included; the list is empty
        // when the builder got none.
        return getProto().getSessionTypeList();
    }

    public static final Parcelable.Creator<FindStartingSessionRequest> CREATOR =
            ProtoParcelable.newCreator(FindStartingSessionRequest::new, RequestProto.FindStartingSessionRequest.parser());

    public static class Builder {
        public final List<Integer> sessionTypes = new ArrayList<>();

        public Builder addSessionType(int sessionType) {
            sessionTypes.add(sessionType);
            return this;
        }

        public FindStartingSessionRequest build() {
            RequestProto.FindStartingSessionRequest delegate = RequestProto.FindStartingSessionRequest.newBuilder()
                    .addAllSessionType(sessionTypes)
                    .build();
            return new FindStartingSessionRequest(delegate);
        }
    }
}
