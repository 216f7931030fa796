/*
 * Reuses the RequestProto.ReadSessionRequest message to carry a list of integer session types.
 * Builder fills only that list, build wraps the message, and CREATOR parses the same message type
 * back from a Parcel.
 */
package com.brirevan.dataservice.api.request;

import android.os.Parcelable;

import com.brirevan.ipc.client.ProtoParcelable;

import java.util.ArrayList;
import java.util.List;

public class RegisterSessionListenerRequest
        extends ProtoParcelable<RequestProto.ReadSessionRequest> {

    public RegisterSessionListenerRequest(RequestProto.ReadSessionRequest delegate) {
        super(delegate);
    }

    public List<Integer> getSessionTypes() {
        return getProto().getSessionTypeList();
    }

    public static final Parcelable.Creator<RegisterSessionListenerRequest> CREATOR =
            ProtoParcelable.newCreator(RegisterSessionListenerRequest::new, RequestProto.ReadSessionRequest.parser());

    public static class Builder {
        public final List<Integer> sessionTypes = new ArrayList<>();

        public Builder addSessionType(int sessionType) {
            sessionTypes.add(sessionType);
            return this;
        }

        public RegisterSessionListenerRequest build() {
            // The start and end time fields of the shared message are never set here, so they keep
            // their protobuf default of 0.
            RequestProto.ReadSessionRequest delegate = RequestProto.ReadSessionRequest.newBuilder()
                    .addAllSessionType(sessionTypes)
                    .build();
            return new RegisterSessionListenerRequest(delegate);
        }
    }
}
