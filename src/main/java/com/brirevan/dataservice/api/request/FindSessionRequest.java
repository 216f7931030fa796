/*
 * Wraps a RequestProto.FindSessionRequest holding a single session id string, which is built
 * through Builder and recreated from a Parcel through CREATOR.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

public class FindSessionRequest
        extends ProtoParcelable<RequestProto.FindSessionRequest> {

    public FindSessionRequest(RequestProto.FindSessionRequest delegate) {
        super(delegate);
    }

    public String getSessionId() {
        return getProto().getSessionId();
    }

    public static final Parcelable.Creator<FindSessionRequest> CREATOR =
            ProtoParcelable.newCreator(FindSessionRequest::new, RequestProto.FindSessionRequest.parser());

    public static class Builder {
        /**
         * Starts empty, so calling build without setSessionId sends an empty id.
         */
        public String sessionId = "";

        public Builder setSessionId(String sessionId) {
            // Passing null here makes build throw NullPointerException, since protobuf string
            // setters reject null.
            this.sessionId = sessionId;
            return this;
        }

        public FindSessionRequest build() {
            RequestProto.FindSessionRequest delegate = RequestProto.FindSessionRequest.newBuilder()
                    .setSessionId(sessionId)
                    .build();
            return new FindSessionRequest(delegate);
        }
    }
}
