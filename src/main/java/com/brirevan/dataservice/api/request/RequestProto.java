package com.brirevan.dataservice.api.request;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RequestProto {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /* 注册数据提供提供监听器请求信息
     */
    public static final class RegisterProvideListenerRequest extends GeneratedMessageLite<RegisterProvideListenerRequest, RegisterProvideListenerRequest.Builder> implements RegisterProvideListenerRequestOrBuilder {
        public static final RegisterProvideListenerRequest DEFAULT_INSTANCE = new RegisterProvideListenerRequest();
        public static final int DATASTRING_FIELD_NUMBER = 2;
        public static final int DATATYPE_FIELD_NUMBER = 1;
        public static volatile Parser<RegisterProvideListenerRequest> PARSER;
        public int bitField0_;
        public int dataTypeMemoizedSerializedSize = -1;
        public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();
        public String dataString_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(RegisterProvideListenerRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
        public List<Integer> getDataTypeList() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
        public int getDataTypeCount() {
            return this.dataType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
        public int getDataType(int index) {
            return this.dataType_.getInt(index);
        }

        private void ensureDataTypeIsMutable() {
            Internal.IntList tmp = this.dataType_;
            if (!tmp.isModifiable()) {
                this.dataType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDataType(int index, int value) {
            ensureDataTypeIsMutable();
            this.dataType_.setInt(index, value);
        }

        private void addDataType(int value) {
            ensureDataTypeIsMutable();
            this.dataType_.addInt(value);
        }

        private void addAllDataType(Iterable<? extends Integer> values) {
            ensureDataTypeIsMutable();
            AbstractMessageLite.addAll(values, this.dataType_);
        }

        private void clearDataType() {
            this.dataType_ = GeneratedMessageLite.emptyIntList();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
        public boolean hasDataString() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
        public String getDataString() {
            return this.dataString_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
        public ByteString getDataStringBytes() {
            return ByteString.copyFromUtf8(this.dataString_);
        }

        private void setDataString(String value) {
            if (value != null) {
                this.bitField0_ |= 1;
                this.dataString_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDataString() {
            this.bitField0_ &= -2;
            this.dataString_ = getDefaultInstance().getDataString();
        }

        private void setDataStringBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.dataString_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        public static RegisterProvideListenerRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterProvideListenerRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterProvideListenerRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterProvideListenerRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterProvideListenerRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterProvideListenerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterProvideListenerRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterProvideListenerRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterProvideListenerRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterProvideListenerRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterProvideListenerRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterProvideListenerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RegisterProvideListenerRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RegisterProvideListenerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RegisterProvideListenerRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RegisterProvideListenerRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\u0001\0\u0001'\u0002\u1208\0", new Object[]{"bitField0_", "dataType_", "dataString_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RegisterProvideListenerRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RegisterProvideListenerRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RegisterProvideListenerRequest, Builder> implements RegisterProvideListenerRequestOrBuilder {
            public Builder() {
                super(RegisterProvideListenerRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
            public List<Integer> getDataTypeList() {
                return Collections.unmodifiableList(((RegisterProvideListenerRequest) this.instance).getDataTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
            public int getDataTypeCount() {
                return ((RegisterProvideListenerRequest) this.instance).getDataTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
            public int getDataType(int index) {
                return ((RegisterProvideListenerRequest) this.instance).getDataType(index);
            }

            public Builder setDataType(int index, int value) {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).setDataType(index, value);
                return this;
            }

            public Builder addDataType(int value) {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).addDataType(value);
                return this;
            }

            public Builder addAllDataType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).addAllDataType(values);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).clearDataType();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
            public boolean hasDataString() {
                return ((RegisterProvideListenerRequest) this.instance).hasDataString();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
            public String getDataString() {
                return ((RegisterProvideListenerRequest) this.instance).getDataString();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterProvideListenerRequestOrBuilder
            public ByteString getDataStringBytes() {
                return ((RegisterProvideListenerRequest) this.instance).getDataStringBytes();
            }

            public Builder setDataString(String value) {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).setDataString(value);
                return this;
            }

            public Builder clearDataString() {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).clearDataString();
                return this;
            }

            public Builder setDataStringBytes(ByteString value) {
                copyOnWrite();
                ((RegisterProvideListenerRequest) this.instance).setDataStringBytes(value);
                return this;
            }
        }
    }

    public interface RegisterProvideListenerRequestOrBuilder extends MessageLiteOrBuilder {
        String getDataString();

        ByteString getDataStringBytes();

        int getDataType(int i);

        int getDataTypeCount();

        List<Integer> getDataTypeList();

        boolean hasDataString();
    }

    /**
     * 注册会话监听器
     */
    public static final class RegisterSessionListenerRequest extends GeneratedMessageLite<RegisterSessionListenerRequest, RegisterSessionListenerRequest.Builder> implements RegisterSessionListenerRequestOrBuilder {
        public static final RegisterSessionListenerRequest DEFAULT_INSTANCE = new RegisterSessionListenerRequest();
        public static volatile Parser<RegisterSessionListenerRequest> PARSER = null;
        public static final int SESSIONTYPE_FIELD_NUMBER = 1;
        public int sessionTypeMemoizedSerializedSize = -1;
        public Internal.IntList sessionType_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(RegisterSessionListenerRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterSessionListenerRequestOrBuilder
        public List<Integer> getSessionTypeList() {
            return this.sessionType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterSessionListenerRequestOrBuilder
        public int getSessionTypeCount() {
            return this.sessionType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterSessionListenerRequestOrBuilder
        public int getSessionType(int index) {
            return this.sessionType_.getInt(index);
        }

        private void ensureSessionTypeIsMutable() {
            Internal.IntList tmp = this.sessionType_;
            if (!tmp.isModifiable()) {
                this.sessionType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSessionType(int index, int value) {
            ensureSessionTypeIsMutable();
            this.sessionType_.setInt(index, value);
        }

        private void addSessionType(int value) {
            ensureSessionTypeIsMutable();
            this.sessionType_.addInt(value);
        }

        private void addAllSessionType(Iterable<? extends Integer> values) {
            ensureSessionTypeIsMutable();
            AbstractMessageLite.addAll(values, this.sessionType_);
        }

        private void clearSessionType() {
            this.sessionType_ = GeneratedMessageLite.emptyIntList();
        }

        public static RegisterSessionListenerRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterSessionListenerRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterSessionListenerRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterSessionListenerRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterSessionListenerRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterSessionListenerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterSessionListenerRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterSessionListenerRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterSessionListenerRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterSessionListenerRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterSessionListenerRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterSessionListenerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RegisterSessionListenerRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RegisterSessionListenerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RegisterSessionListenerRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RegisterSessionListenerRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001'", new Object[]{"sessionType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RegisterSessionListenerRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RegisterSessionListenerRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RegisterSessionListenerRequest, Builder> implements RegisterSessionListenerRequestOrBuilder {
            public Builder() {
                super(RegisterSessionListenerRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterSessionListenerRequestOrBuilder
            public List<Integer> getSessionTypeList() {
                return Collections.unmodifiableList(((RegisterSessionListenerRequest) this.instance).getSessionTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterSessionListenerRequestOrBuilder
            public int getSessionTypeCount() {
                return ((RegisterSessionListenerRequest) this.instance).getSessionTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterSessionListenerRequestOrBuilder
            public int getSessionType(int index) {
                return ((RegisterSessionListenerRequest) this.instance).getSessionType(index);
            }

            public Builder setSessionType(int index, int value) {
                copyOnWrite();
                ((RegisterSessionListenerRequest) this.instance).setSessionType(index, value);
                return this;
            }

            public Builder addSessionType(int value) {
                copyOnWrite();
                ((RegisterSessionListenerRequest) this.instance).addSessionType(value);
                return this;
            }

            public Builder addAllSessionType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((RegisterSessionListenerRequest) this.instance).addAllSessionType(values);
                return this;
            }

            public Builder clearSessionType() {
                copyOnWrite();
                ((RegisterSessionListenerRequest) this.instance).clearSessionType();
                return this;
            }
        }
    }

    public interface RegisterSessionListenerRequestOrBuilder extends MessageLiteOrBuilder {
        int getSessionType(int i);

        int getSessionTypeCount();

        List<Integer> getSessionTypeList();
    }

    /**
     * 注册数据插入监听器
     */
    public static final class RegisterDataInsertListenerRequest extends GeneratedMessageLite<RegisterDataInsertListenerRequest, RegisterDataInsertListenerRequest.Builder> implements RegisterDataInsertListenerRequestOrBuilder {
        public static final RegisterDataInsertListenerRequest DEFAULT_INSTANCE = new RegisterDataInsertListenerRequest();
        public static final int DATATYPE_FIELD_NUMBER = 1;
        public static volatile Parser<RegisterDataInsertListenerRequest> PARSER;
        public int dataTypeMemoizedSerializedSize = -1;
        public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(RegisterDataInsertListenerRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterDataInsertListenerRequestOrBuilder
        public List<Integer> getDataTypeList() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterDataInsertListenerRequestOrBuilder
        public int getDataTypeCount() {
            return this.dataType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterDataInsertListenerRequestOrBuilder
        public int getDataType(int index) {
            return this.dataType_.getInt(index);
        }

        private void ensureDataTypeIsMutable() {
            Internal.IntList tmp = this.dataType_;
            if (!tmp.isModifiable()) {
                this.dataType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDataType(int index, int value) {
            ensureDataTypeIsMutable();
            this.dataType_.setInt(index, value);
        }

        private void addDataType(int value) {
            ensureDataTypeIsMutable();
            this.dataType_.addInt(value);
        }

        private void addAllDataType(Iterable<? extends Integer> values) {
            ensureDataTypeIsMutable();
            AbstractMessageLite.addAll(values, this.dataType_);
        }

        private void clearDataType() {
            this.dataType_ = GeneratedMessageLite.emptyIntList();
        }

        public static RegisterDataInsertListenerRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterDataInsertListenerRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterDataInsertListenerRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterDataInsertListenerRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterDataInsertListenerRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterDataInsertListenerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterDataInsertListenerRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterDataInsertListenerRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterDataInsertListenerRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterDataInsertListenerRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterDataInsertListenerRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterDataInsertListenerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RegisterDataInsertListenerRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RegisterDataInsertListenerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RegisterDataInsertListenerRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RegisterDataInsertListenerRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001'", new Object[]{"dataType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RegisterDataInsertListenerRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (RegisterDataInsertListenerRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RegisterDataInsertListenerRequest, Builder> implements RegisterDataInsertListenerRequestOrBuilder {
            public Builder() {
                super(RegisterDataInsertListenerRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterDataInsertListenerRequestOrBuilder
            public List<Integer> getDataTypeList() {
                return Collections.unmodifiableList(((RegisterDataInsertListenerRequest) this.instance).getDataTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterDataInsertListenerRequestOrBuilder
            public int getDataTypeCount() {
                return ((RegisterDataInsertListenerRequest) this.instance).getDataTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.RegisterDataInsertListenerRequestOrBuilder
            public int getDataType(int index) {
                return ((RegisterDataInsertListenerRequest) this.instance).getDataType(index);
            }

            public Builder setDataType(int index, int value) {
                copyOnWrite();
                ((RegisterDataInsertListenerRequest) this.instance).setDataType(index, value);
                return this;
            }

            public Builder addDataType(int value) {
                copyOnWrite();
                ((RegisterDataInsertListenerRequest) this.instance).addDataType(value);
                return this;
            }

            public Builder addAllDataType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((RegisterDataInsertListenerRequest) this.instance).addAllDataType(values);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((RegisterDataInsertListenerRequest) this.instance).clearDataType();
                return this;
            }
        }
    }

    public interface RegisterDataInsertListenerRequestOrBuilder extends MessageLiteOrBuilder {
        int getDataType(int i);

        int getDataTypeCount();

        List<Integer> getDataTypeList();
    }

    /**
     * 查找会话请求
     */
    public static final class FindSessionRequest extends GeneratedMessageLite<FindSessionRequest, FindSessionRequest.Builder> implements FindSessionRequestOrBuilder {
        public static final FindSessionRequest DEFAULT_INSTANCE = new FindSessionRequest();
        public static volatile Parser<FindSessionRequest> PARSER;
        public static final int SESSIONID_FIELD_NUMBER = 1;
        public String sessionId_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(FindSessionRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindSessionRequestOrBuilder
        public String getSessionId() {
            return this.sessionId_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindSessionRequestOrBuilder
        public ByteString getSessionIdBytes() {
            return ByteString.copyFromUtf8(this.sessionId_);
        }

        private void setSessionId(String value) {
            if (value != null) {
                this.sessionId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearSessionId() {
            this.sessionId_ = getDefaultInstance().getSessionId();
        }

        private void setSessionIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sessionId_ = value.toStringUtf8();
        }

        public static FindSessionRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindSessionRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindSessionRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindSessionRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindSessionRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindSessionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindSessionRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FindSessionRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FindSessionRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FindSessionRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FindSessionRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FindSessionRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FindSessionRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FindSessionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FindSessionRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FindSessionRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"sessionId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FindSessionRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (FindSessionRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FindSessionRequest, Builder> implements FindSessionRequestOrBuilder {
            public Builder() {
                super(FindSessionRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindSessionRequestOrBuilder
            public String getSessionId() {
                return ((FindSessionRequest) this.instance).getSessionId();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindSessionRequestOrBuilder
            public ByteString getSessionIdBytes() {
                return ((FindSessionRequest) this.instance).getSessionIdBytes();
            }

            public Builder setSessionId(String value) {
                copyOnWrite();
                ((FindSessionRequest) this.instance).setSessionId(value);
                return this;
            }

            public Builder clearSessionId() {
                copyOnWrite();
                ((FindSessionRequest) this.instance).clearSessionId();
                return this;
            }

            public Builder setSessionIdBytes(ByteString value) {
                copyOnWrite();
                ((FindSessionRequest) this.instance).setSessionIdBytes(value);
                return this;
            }
        }
    }

    public interface FindSessionRequestOrBuilder extends MessageLiteOrBuilder {
        String getSessionId();

        ByteString getSessionIdBytes();
    }

    /**
     * 读取会话请求
     */
    public static final class ReadSessionRequest extends GeneratedMessageLite<ReadSessionRequest, ReadSessionRequest.Builder> implements ReadSessionRequestOrBuilder {
        public static final int ENDTIMEATMILS_FIELD_NUMBER = 2;
        public static final ReadSessionRequest DEFAULT_INSTANCE = new ReadSessionRequest();
        public static volatile Parser<ReadSessionRequest> PARSER = null;
        public static final int SESSIONTYPE_FIELD_NUMBER = 3;
        public static final int STARTTIMEATMILS_FIELD_NUMBER = 1;
        public long endTimeAtMils_;
        public int sessionTypeMemoizedSerializedSize = -1;
        public Internal.IntList sessionType_ = GeneratedMessageLite.emptyIntList();
        public long startTimeAtMils_;

        static {
            GeneratedMessageLite.registerDefaultInstance(ReadSessionRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
        public long getStartTimeAtMils() {
            return this.startTimeAtMils_;
        }

        private void setStartTimeAtMils(long value) {
            this.startTimeAtMils_ = value;
        }

        private void clearStartTimeAtMils() {
            this.startTimeAtMils_ = 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
        public long getEndTimeAtMils() {
            return this.endTimeAtMils_;
        }

        private void setEndTimeAtMils(long value) {
            this.endTimeAtMils_ = value;
        }

        private void clearEndTimeAtMils() {
            this.endTimeAtMils_ = 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
        public List<Integer> getSessionTypeList() {
            return this.sessionType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
        public int getSessionTypeCount() {
            return this.sessionType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
        public int getSessionType(int index) {
            return this.sessionType_.getInt(index);
        }

        private void ensureSessionTypeIsMutable() {
            Internal.IntList tmp = this.sessionType_;
            if (!tmp.isModifiable()) {
                this.sessionType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSessionType(int index, int value) {
            ensureSessionTypeIsMutable();
            this.sessionType_.setInt(index, value);
        }

        private void addSessionType(int value) {
            ensureSessionTypeIsMutable();
            this.sessionType_.addInt(value);
        }

        private void addAllSessionType(Iterable<? extends Integer> values) {
            ensureSessionTypeIsMutable();
            AbstractMessageLite.addAll(values, this.sessionType_);
        }

        private void clearSessionType() {
            this.sessionType_ = GeneratedMessageLite.emptyIntList();
        }

        public static ReadSessionRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReadSessionRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReadSessionRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReadSessionRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReadSessionRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReadSessionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReadSessionRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReadSessionRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReadSessionRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReadSessionRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReadSessionRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReadSessionRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ReadSessionRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ReadSessionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ReadSessionRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ReadSessionRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0002\u0002\u0002\u0003'", new Object[]{"startTimeAtMils_", "endTimeAtMils_", "sessionType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ReadSessionRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReadSessionRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ReadSessionRequest, Builder> implements ReadSessionRequestOrBuilder {
            public Builder() {
                super(ReadSessionRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
            public long getStartTimeAtMils() {
                return ((ReadSessionRequest) this.instance).getStartTimeAtMils();
            }

            public Builder setStartTimeAtMils(long value) {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).setStartTimeAtMils(value);
                return this;
            }

            public Builder clearStartTimeAtMils() {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).clearStartTimeAtMils();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
            public long getEndTimeAtMils() {
                return ((ReadSessionRequest) this.instance).getEndTimeAtMils();
            }

            public Builder setEndTimeAtMils(long value) {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).setEndTimeAtMils(value);
                return this;
            }

            public Builder clearEndTimeAtMils() {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).clearEndTimeAtMils();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
            public List<Integer> getSessionTypeList() {
                return Collections.unmodifiableList(((ReadSessionRequest) this.instance).getSessionTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
            public int getSessionTypeCount() {
                return ((ReadSessionRequest) this.instance).getSessionTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadSessionRequestOrBuilder
            public int getSessionType(int index) {
                return ((ReadSessionRequest) this.instance).getSessionType(index);
            }

            public Builder setSessionType(int index, int value) {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).setSessionType(index, value);
                return this;
            }

            public Builder addSessionType(int value) {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).addSessionType(value);
                return this;
            }

            public Builder addAllSessionType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).addAllSessionType(values);
                return this;
            }

            public Builder clearSessionType() {
                copyOnWrite();
                ((ReadSessionRequest) this.instance).clearSessionType();
                return this;
            }
        }
    }

    public interface ReadSessionRequestOrBuilder extends MessageLiteOrBuilder {
        long getEndTimeAtMils();

        int getSessionType(int i);

        int getSessionTypeCount();

        List<Integer> getSessionTypeList();

        long getStartTimeAtMils();
    }

    /**
     * 查找开始会话请求
     */
    public static final class FindStartingSessionRequest extends GeneratedMessageLite<FindStartingSessionRequest, FindStartingSessionRequest.Builder> implements FindStartingSessionRequestOrBuilder {
        public static final FindStartingSessionRequest DEFAULT_INSTANCE = new FindStartingSessionRequest();
        public static volatile Parser<FindStartingSessionRequest> PARSER = null;
        public static final int SESSIONTYPE_FIELD_NUMBER = 3;
        public int sessionTypeMemoizedSerializedSize = -1;
        public Internal.IntList sessionType_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(FindStartingSessionRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindStartingSessionRequestOrBuilder
        public List<Integer> getSessionTypeList() {
            return this.sessionType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindStartingSessionRequestOrBuilder
        public int getSessionTypeCount() {
            return this.sessionType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindStartingSessionRequestOrBuilder
        public int getSessionType(int index) {
            return this.sessionType_.getInt(index);
        }

        private void ensureSessionTypeIsMutable() {
            Internal.IntList tmp = this.sessionType_;
            if (!tmp.isModifiable()) {
                this.sessionType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSessionType(int index, int value) {
            ensureSessionTypeIsMutable();
            this.sessionType_.setInt(index, value);
        }

        private void addSessionType(int value) {
            ensureSessionTypeIsMutable();
            this.sessionType_.addInt(value);
        }

        private void addAllSessionType(Iterable<? extends Integer> values) {
            ensureSessionTypeIsMutable();
            AbstractMessageLite.addAll(values, this.sessionType_);
        }

        private void clearSessionType() {
            this.sessionType_ = GeneratedMessageLite.emptyIntList();
        }

        public static FindStartingSessionRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindStartingSessionRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindStartingSessionRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindStartingSessionRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindStartingSessionRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindStartingSessionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindStartingSessionRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FindStartingSessionRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FindStartingSessionRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FindStartingSessionRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FindStartingSessionRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FindStartingSessionRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FindStartingSessionRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FindStartingSessionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FindStartingSessionRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FindStartingSessionRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0003\u0003\u0001\0\u0001\0\u0003'", new Object[]{"sessionType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FindStartingSessionRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (FindStartingSessionRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FindStartingSessionRequest, Builder> implements FindStartingSessionRequestOrBuilder {
            public Builder() {
                super(FindStartingSessionRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindStartingSessionRequestOrBuilder
            public List<Integer> getSessionTypeList() {
                return Collections.unmodifiableList(((FindStartingSessionRequest) this.instance).getSessionTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindStartingSessionRequestOrBuilder
            public int getSessionTypeCount() {
                return ((FindStartingSessionRequest) this.instance).getSessionTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindStartingSessionRequestOrBuilder
            public int getSessionType(int index) {
                return ((FindStartingSessionRequest) this.instance).getSessionType(index);
            }

            public Builder setSessionType(int index, int value) {
                copyOnWrite();
                ((FindStartingSessionRequest) this.instance).setSessionType(index, value);
                return this;
            }

            public Builder addSessionType(int value) {
                copyOnWrite();
                ((FindStartingSessionRequest) this.instance).addSessionType(value);
                return this;
            }

            public Builder addAllSessionType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((FindStartingSessionRequest) this.instance).addAllSessionType(values);
                return this;
            }

            public Builder clearSessionType() {
                copyOnWrite();
                ((FindStartingSessionRequest) this.instance).clearSessionType();
                return this;
            }
        }
    }

    public interface FindStartingSessionRequestOrBuilder extends MessageLiteOrBuilder {
        int getSessionType(int i);

        int getSessionTypeCount();

        List<Integer> getSessionTypeList();
    }

    /**
     * 删除数据请求
     */
    public static final class DeleteDataRequest extends GeneratedMessageLite<DeleteDataRequest, DeleteDataRequest.Builder> implements DeleteDataRequestOrBuilder {
        public static final int DATATYPE_FIELD_NUMBER = 3;
        public static final int ENDTIMEATMILS_FIELD_NUMBER = 2;
        public static final DeleteDataRequest DEFAULT_INSTANCE = new DeleteDataRequest();
        public static volatile Parser<DeleteDataRequest> PARSER = null;
        public static final int STARTTIMEATMILS_FIELD_NUMBER = 1;
        public long endTimeAtMils_;
        public int dataTypeMemoizedSerializedSize = -1;
        public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();
        public long startTimeAtMils_;

        static {
            GeneratedMessageLite.registerDefaultInstance(DeleteDataRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
        public long getStartTimeAtMils() {
            return this.startTimeAtMils_;
        }

        private void setStartTimeAtMils(long value) {
            this.startTimeAtMils_ = value;
        }

        private void clearStartTimeAtMils() {
            this.startTimeAtMils_ = 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
        public long getEndTimeAtMils() {
            return this.endTimeAtMils_;
        }

        private void setEndTimeAtMils(long value) {
            this.endTimeAtMils_ = value;
        }

        private void clearEndTimeAtMils() {
            this.endTimeAtMils_ = 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
        public List<Integer> getDataTypeList() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
        public int getDataTypeCount() {
            return this.dataType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
        public int getDataType(int index) {
            return this.dataType_.getInt(index);
        }

        private void ensureDataTypeIsMutable() {
            Internal.IntList tmp = this.dataType_;
            if (!tmp.isModifiable()) {
                this.dataType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDataType(int index, int value) {
            ensureDataTypeIsMutable();
            this.dataType_.setInt(index, value);
        }

        private void addDataType(int value) {
            ensureDataTypeIsMutable();
            this.dataType_.addInt(value);
        }

        private void addAllDataType(Iterable<? extends Integer> values) {
            ensureDataTypeIsMutable();
            AbstractMessageLite.addAll(values, this.dataType_);
        }

        private void clearDataType() {
            this.dataType_ = GeneratedMessageLite.emptyIntList();
        }

        public static DeleteDataRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteDataRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteDataRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteDataRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteDataRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteDataRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteDataRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteDataRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteDataRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteDataRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteDataRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteDataRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeleteDataRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DeleteDataRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeleteDataRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeleteDataRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0002\u0002\u0002\u0003'", new Object[]{"startTimeAtMils_", "endTimeAtMils_", "dataType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeleteDataRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeleteDataRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeleteDataRequest, Builder> implements DeleteDataRequestOrBuilder {
            public Builder() {
                super(DeleteDataRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
            public long getStartTimeAtMils() {
                return ((DeleteDataRequest) this.instance).getStartTimeAtMils();
            }

            public Builder setStartTimeAtMils(long value) {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).setStartTimeAtMils(value);
                return this;
            }

            public Builder clearStartTimeAtMils() {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).clearStartTimeAtMils();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
            public long getEndTimeAtMils() {
                return ((DeleteDataRequest) this.instance).getEndTimeAtMils();
            }

            public Builder setEndTimeAtMils(long value) {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).setEndTimeAtMils(value);
                return this;
            }

            public Builder clearEndTimeAtMils() {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).clearEndTimeAtMils();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
            public List<Integer> getDataTypeList() {
                return Collections.unmodifiableList(((DeleteDataRequest) this.instance).getDataTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
            public int getDataTypeCount() {
                return ((DeleteDataRequest) this.instance).getDataTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.DeleteDataRequestOrBuilder
            public int getDataType(int index) {
                return ((DeleteDataRequest) this.instance).getDataType(index);
            }

            public Builder setDataType(int index, int value) {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).setDataType(index, value);
                return this;
            }

            public Builder addDataType(int value) {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).addDataType(value);
                return this;
            }

            public Builder addAllDataType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).addAllDataType(values);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((DeleteDataRequest) this.instance).clearDataType();
                return this;
            }
        }
    }

    public interface DeleteDataRequestOrBuilder extends MessageLiteOrBuilder {
        int getDataType(int i);

        int getDataTypeCount();

        List<Integer> getDataTypeList();

        long getEndTimeAtMils();

        long getStartTimeAtMils();
    }

    /**
     * 读取数据请求
     */
    public static final class ReadDataRequest extends GeneratedMessageLite<ReadDataRequest, ReadDataRequest.Builder> implements ReadDataRequestOrBuilder {
        public static final int DATATYPE_FIELD_NUMBER = 3;
        public static final int ENDTIMEATMILS_FIELD_NUMBER = 2;
        public static final ReadDataRequest DEFAULT_INSTANCE = new ReadDataRequest();
        public static volatile Parser<ReadDataRequest> PARSER = null;
        public static final int STARTTIMEATMILS_FIELD_NUMBER = 1;
        public long endTimeAtMils_;
        public int dataTypeMemoizedSerializedSize = -1;
        public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();
        public long startTimeAtMils_;

        static {
            GeneratedMessageLite.registerDefaultInstance(ReadDataRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
        public long getStartTimeAtMils() {
            return this.startTimeAtMils_;
        }

        private void setStartTimeAtMils(long value) {
            this.startTimeAtMils_ = value;
        }

        private void clearStartTimeAtMils() {
            this.startTimeAtMils_ = 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
        public long getEndTimeAtMils() {
            return this.endTimeAtMils_;
        }

        private void setEndTimeAtMils(long value) {
            this.endTimeAtMils_ = value;
        }

        private void clearEndTimeAtMils() {
            this.endTimeAtMils_ = 0;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
        public List<Integer> getDataTypeList() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
        public int getDataTypeCount() {
            return this.dataType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
        public int getDataType(int index) {
            return this.dataType_.getInt(index);
        }

        private void ensureDataTypeIsMutable() {
            Internal.IntList tmp = this.dataType_;
            if (!tmp.isModifiable()) {
                this.dataType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDataType(int index, int value) {
            ensureDataTypeIsMutable();
            this.dataType_.setInt(index, value);
        }

        private void addDataType(int value) {
            ensureDataTypeIsMutable();
            this.dataType_.addInt(value);
        }

        private void addAllDataType(Iterable<? extends Integer> values) {
            ensureDataTypeIsMutable();
            AbstractMessageLite.addAll(values, this.dataType_);
        }

        private void clearDataType() {
            this.dataType_ = GeneratedMessageLite.emptyIntList();
        }

        public static ReadDataRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReadDataRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReadDataRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReadDataRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReadDataRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ReadDataRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReadDataRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReadDataRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReadDataRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ReadDataRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReadDataRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReadDataRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ReadDataRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ReadDataRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ReadDataRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ReadDataRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0002\u0002\u0002\u0003'", new Object[]{"startTimeAtMils_", "endTimeAtMils_", "dataType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ReadDataRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReadDataRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ReadDataRequest, Builder> implements ReadDataRequestOrBuilder {
            public Builder() {
                super(ReadDataRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
            public long getStartTimeAtMils() {
                return ((ReadDataRequest) this.instance).getStartTimeAtMils();
            }

            public Builder setStartTimeAtMils(long value) {
                copyOnWrite();
                ((ReadDataRequest) this.instance).setStartTimeAtMils(value);
                return this;
            }

            public Builder clearStartTimeAtMils() {
                copyOnWrite();
                ((ReadDataRequest) this.instance).clearStartTimeAtMils();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
            public long getEndTimeAtMils() {
                return ((ReadDataRequest) this.instance).getEndTimeAtMils();
            }

            public Builder setEndTimeAtMils(long value) {
                copyOnWrite();
                ((ReadDataRequest) this.instance).setEndTimeAtMils(value);
                return this;
            }

            public Builder clearEndTimeAtMils() {
                copyOnWrite();
                ((ReadDataRequest) this.instance).clearEndTimeAtMils();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
            public List<Integer> getDataTypeList() {
                return Collections.unmodifiableList(((ReadDataRequest) this.instance).getDataTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
            public int getDataTypeCount() {
                return ((ReadDataRequest) this.instance).getDataTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.ReadDataRequestOrBuilder
            public int getDataType(int index) {
                return ((ReadDataRequest) this.instance).getDataType(index);
            }

            public Builder setDataType(int index, int value) {
                copyOnWrite();
                ((ReadDataRequest) this.instance).setDataType(index, value);
                return this;
            }

            public Builder addDataType(int value) {
                copyOnWrite();
                ((ReadDataRequest) this.instance).addDataType(value);
                return this;
            }

            public Builder addAllDataType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((ReadDataRequest) this.instance).addAllDataType(values);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((ReadDataRequest) this.instance).clearDataType();
                return this;
            }
        }
    }

    public interface ReadDataRequestOrBuilder extends MessageLiteOrBuilder {
        int getDataType(int i);

        int getDataTypeCount();

        List<Integer> getDataTypeList();

        long getEndTimeAtMils();

        long getStartTimeAtMils();
    }

    /**
     * 查找最新数据
     */
    public static final class FindLastKnownDataRequest extends GeneratedMessageLite<FindLastKnownDataRequest, FindLastKnownDataRequest.Builder> implements FindLastKnownDataRequestOrBuilder {
        public static final int DATATYPE_FIELD_NUMBER = 3;
        public static final FindLastKnownDataRequest DEFAULT_INSTANCE = new FindLastKnownDataRequest();
        public static volatile Parser<FindLastKnownDataRequest> PARSER;
        public int dataTypeMemoizedSerializedSize = -1;
        public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(FindLastKnownDataRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindLastKnownDataRequestOrBuilder
        public List<Integer> getDataTypeList() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindLastKnownDataRequestOrBuilder
        public int getDataTypeCount() {
            return this.dataType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.FindLastKnownDataRequestOrBuilder
        public int getDataType(int index) {
            return this.dataType_.getInt(index);
        }

        private void ensureDataTypeIsMutable() {
            Internal.IntList tmp = this.dataType_;
            if (!tmp.isModifiable()) {
                this.dataType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDataType(int index, int value) {
            ensureDataTypeIsMutable();
            this.dataType_.setInt(index, value);
        }

        private void addDataType(int value) {
            ensureDataTypeIsMutable();
            this.dataType_.addInt(value);
        }

        private void addAllDataType(Iterable<? extends Integer> values) {
            ensureDataTypeIsMutable();
            AbstractMessageLite.addAll(values, this.dataType_);
        }

        private void clearDataType() {
            this.dataType_ = GeneratedMessageLite.emptyIntList();
        }

        public static FindLastKnownDataRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindLastKnownDataRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindLastKnownDataRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindLastKnownDataRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindLastKnownDataRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FindLastKnownDataRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FindLastKnownDataRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FindLastKnownDataRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FindLastKnownDataRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FindLastKnownDataRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FindLastKnownDataRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FindLastKnownDataRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FindLastKnownDataRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static FindLastKnownDataRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FindLastKnownDataRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FindLastKnownDataRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0003\u0003\u0001\0\u0001\0\u0003'", new Object[]{"dataType_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FindLastKnownDataRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (FindLastKnownDataRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FindLastKnownDataRequest, Builder> implements FindLastKnownDataRequestOrBuilder {
            public Builder() {
                super(FindLastKnownDataRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindLastKnownDataRequestOrBuilder
            public List<Integer> getDataTypeList() {
                return Collections.unmodifiableList(((FindLastKnownDataRequest) this.instance).getDataTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindLastKnownDataRequestOrBuilder
            public int getDataTypeCount() {
                return ((FindLastKnownDataRequest) this.instance).getDataTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.FindLastKnownDataRequestOrBuilder
            public int getDataType(int index) {
                return ((FindLastKnownDataRequest) this.instance).getDataType(index);
            }

            public Builder setDataType(int index, int value) {
                copyOnWrite();
                ((FindLastKnownDataRequest) this.instance).setDataType(index, value);
                return this;
            }

            public Builder addDataType(int value) {
                copyOnWrite();
                ((FindLastKnownDataRequest) this.instance).addDataType(value);
                return this;
            }

            public Builder addAllDataType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((FindLastKnownDataRequest) this.instance).addAllDataType(values);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((FindLastKnownDataRequest) this.instance).clearDataType();
                return this;
            }
        }
    }

    public interface FindLastKnownDataRequestOrBuilder extends MessageLiteOrBuilder {
        int getDataType(int i);

        int getDataTypeCount();

        List<Integer> getDataTypeList();
    }

    /**
     * 传感器请求信息
     */
    public static final class SensorRequest extends GeneratedMessageLite<SensorRequest, SensorRequest.Builder> implements SensorRequestOrBuilder {
        public static final SensorRequest DEFAULT_INSTANCE = new SensorRequest();
        public static final int DATATYPE_FIELD_NUMBER = 1;
        public static final int INCLUDELASTKNOWN_FIELD_NUMBER = 2;
        public static volatile Parser<SensorRequest> PARSER = null;
        public int dataTypeMemoizedSerializedSize = -1;
        public Internal.IntList dataType_ = GeneratedMessageLite.emptyIntList();
        public boolean includeLastKnown_;

        static {
            GeneratedMessageLite.registerDefaultInstance(SensorRequest.class, DEFAULT_INSTANCE);
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
        public List<Integer> getDataTypeList() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
        public int getDataTypeCount() {
            return this.dataType_.size();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
        public int getDataType(int index) {
            return this.dataType_.getInt(index);
        }

        private void ensureDataTypeIsMutable() {
            Internal.IntList tmp = this.dataType_;
            if (!tmp.isModifiable()) {
                this.dataType_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setDataType(int index, int value) {
            ensureDataTypeIsMutable();
            this.dataType_.setInt(index, value);
        }

        private void addDataType(int value) {
            ensureDataTypeIsMutable();
            this.dataType_.addInt(value);
        }

        private void addAllDataType(Iterable<? extends Integer> values) {
            ensureDataTypeIsMutable();
            AbstractMessageLite.addAll(values, this.dataType_);
        }

        private void clearDataType() {
            this.dataType_ = GeneratedMessageLite.emptyIntList();
        }

        @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
        public boolean getIncludeLastKnown() {
            return this.includeLastKnown_;
        }

        private void setIncludeLastKnown(boolean value) {
            this.includeLastKnown_ = value;
        }

        private void clearIncludeLastKnown() {
            this.includeLastKnown_ = false;
        }

        public static SensorRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SensorRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SensorRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SensorRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SensorRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SensorRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SensorRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SensorRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SensorRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SensorRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SensorRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SensorRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SensorRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SensorRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SensorRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SensorRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001'\u0002\u0007", new Object[]{"dataType_", "includeLastKnown_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SensorRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (SensorRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SensorRequest, Builder> implements SensorRequestOrBuilder {
            public Builder() {
                super(SensorRequest.DEFAULT_INSTANCE);
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
            public List<Integer> getDataTypeList() {
                return Collections.unmodifiableList(((SensorRequest) this.instance).getDataTypeList());
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
            public int getDataTypeCount() {
                return ((SensorRequest) this.instance).getDataTypeCount();
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
            public int getDataType(int index) {
                return ((SensorRequest) this.instance).getDataType(index);
            }

            public Builder setDataType(int index, int value) {
                copyOnWrite();
                ((SensorRequest) this.instance).setDataType(index, value);
                return this;
            }

            public Builder addDataType(int value) {
                copyOnWrite();
                ((SensorRequest) this.instance).addDataType(value);
                return this;
            }

            public Builder addAllDataType(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((SensorRequest) this.instance).addAllDataType(values);
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((SensorRequest) this.instance).clearDataType();
                return this;
            }

            @Override // com.brirevan.dataservice.api.request.RequestProto.SensorRequestOrBuilder
            public boolean getIncludeLastKnown() {
                return ((SensorRequest) this.instance).getIncludeLastKnown();
            }

            public Builder setIncludeLastKnown(boolean value) {
                copyOnWrite();
                ((SensorRequest) this.instance).setIncludeLastKnown(value);
                return this;
            }

            public Builder clearIncludeLastKnown() {
                copyOnWrite();
                ((SensorRequest) this.instance).clearIncludeLastKnown();
                return this;
            }
        }
    }

    public interface SensorRequestOrBuilder extends MessageLiteOrBuilder {
        int getDataType(int i);

        int getDataTypeCount();

        List<Integer> getDataTypeList();

        boolean getIncludeLastKnown();
    }
}
