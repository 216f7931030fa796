package com.brirevan.dataservice.api.domain;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class DomainProto {

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface DataPointOrBuilder extends MessageLiteOrBuilder {
        boolean containsValue(int i);

        String getDataSource();

        ByteString getDataSourceBytes();

        int getDataType();

        long getEndTimeAtMillis();

        long getStartTimeAtMillis();

        @Deprecated
        Map<Integer, Value> getValue();

        int getValueCount();

        Map<Integer, Value> getValueMap();

        Value getValueOrDefault(int i, Value value);

        Value getValueOrThrow(int i);
    }

    public interface SessionOrBuilder extends MessageLiteOrBuilder {
        boolean containsValue(int i);

        long getEndTimeAtMillis();

        String getId();

        ByteString getIdBytes();

        String getSessionSource();

        ByteString getSessionSourceBytes();

        int getSessionType();

        long getStartTimeAtMillis();

        @Deprecated
        Map<Integer, Value> getValue();

        int getValueCount();

        Map<Integer, Value> getValueMap();

        Value getValueOrDefault(int i, Value value);

        Value getValueOrThrow(int i);

        boolean hasEndTimeAtMillis();
    }

    public interface ValueOrBuilder extends MessageLiteOrBuilder {
        ByteString getByteArrayVal();

        double getDoubleVal();

        float getFloatVal();

        int getIntVal();

        long getLongVal();

        String getStringVal();

        ByteString getStringValBytes();

        Value.ValueCase getValueCase();

        boolean hasByteArrayVal();

        boolean hasDoubleVal();

        boolean hasFloatVal();

        boolean hasIntVal();

        boolean hasLongVal();

        boolean hasStringVal();
    }

    public static final class Session extends GeneratedMessageLite<Session, Session.Builder> implements SessionOrBuilder {
        public static final Session DEFAULT_INSTANCE;
        public static final int ENDTIMEATMILLIS_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static volatile Parser<Session> PARSER = null;
        public static final int SESSIONSOURCE_FIELD_NUMBER = 3;
        public static final int SESSIONTYPE_FIELD_NUMBER = 2;
        public static final int STARTTIMEATMILLIS_FIELD_NUMBER = 4;
        public static final int VALUE_FIELD_NUMBER = 6;
        public int bitField0_;
        public long endTimeAtMillis_;
        public String id_ = "";
        public String sessionSource_ = "";
        public int sessionType_;
        public long startTimeAtMillis_;
        public MapFieldLite<Integer, Value> value_ = MapFieldLite.emptyMapField();

        public static final class ValueEntryHolder {
            public static final MapEntryLite<Integer, Value> valueEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, Integer.valueOf(0), WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Session, Builder> implements SessionOrBuilder {

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public boolean containsValue(int i) {
                return ((Session) this.instance).getValueMap().containsKey(Integer.valueOf(i));
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public long getEndTimeAtMillis() {
                return ((Session) this.instance).getEndTimeAtMillis();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public String getId() {
                return ((Session) this.instance).getId();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public ByteString getIdBytes() {
                return ((Session) this.instance).getIdBytes();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public String getSessionSource() {
                return ((Session) this.instance).getSessionSource();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public ByteString getSessionSourceBytes() {
                return ((Session) this.instance).getSessionSourceBytes();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public int getSessionType() {
                return ((Session) this.instance).getSessionType();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public long getStartTimeAtMillis() {
                return ((Session) this.instance).getStartTimeAtMillis();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            @Deprecated
            public Map<Integer, Value> getValue() {
                return getValueMap();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public int getValueCount() {
                return ((Session) this.instance).getValueMap().size();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public Map<Integer, Value> getValueMap() {
                return Collections.unmodifiableMap(((Session) this.instance).getValueMap());
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public Value getValueOrDefault(int i, Value value) {
                Map<Integer, Value> valueMap = ((Session) this.instance).getValueMap();
                return valueMap.containsKey(Integer.valueOf(i)) ? valueMap.get(Integer.valueOf(i)) : value;
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public Value getValueOrThrow(int i) {
                Map<Integer, Value> valueMap = ((Session) this.instance).getValueMap();
                if (valueMap.containsKey(Integer.valueOf(i))) {
                    return valueMap.get(Integer.valueOf(i));
                }
                throw new IllegalArgumentException();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
            public boolean hasEndTimeAtMillis() {
                return ((Session) this.instance).hasEndTimeAtMillis();
            }

            public Builder() {
                super(Session.DEFAULT_INSTANCE);
            }

            public Builder clearEndTimeAtMillis() {
                copyOnWrite();
                ((Session) this.instance).clearEndTimeAtMillis();
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((Session) this.instance).clearId();
                return this;
            }

            public Builder clearSessionSource() {
                copyOnWrite();
                ((Session) this.instance).clearSessionSource();
                return this;
            }

            public Builder clearSessionType() {
                copyOnWrite();
                ((Session) this.instance).clearSessionType();
                return this;
            }

            public Builder clearStartTimeAtMillis() {
                copyOnWrite();
                ((Session) this.instance).clearStartTimeAtMillis();
                return this;
            }

            public Builder clearValueMap() {
                copyOnWrite();
                ((Session) this.instance).getMutableValueMap().clear();
                return this;
            }

            public Builder removeValue(int i) {
                copyOnWrite();
                ((Session) this.instance).getMutableValueMap().remove(Integer.valueOf(i));
                return this;
            }

            public Builder setEndTimeAtMillis(long endTimeAtMillis) {
                copyOnWrite();
                ((Session) this.instance).setEndTimeAtMillis(endTimeAtMillis);
                return this;
            }

            public Builder setId(String str) {
                copyOnWrite();
                ((Session) this.instance).setId(str);
                return this;
            }

            public Builder setIdBytes(ByteString byteString) {
                copyOnWrite();
                ((Session) this.instance).setIdBytes(byteString);
                return this;
            }

            public Builder setSessionSource(String str) {
                copyOnWrite();
                ((Session) this.instance).setSessionSource(str);
                return this;
            }

            public Builder setSessionSourceBytes(ByteString byteString) {
                copyOnWrite();
                ((Session) this.instance).setSessionSourceBytes(byteString);
                return this;
            }

            public Builder setSessionType(int i) {
                copyOnWrite();
                ((Session) this.instance).setSessionType(i);
                return this;
            }

            public Builder setStartTimeAtMillis(long startTimeAtMillis) {
                copyOnWrite();
                ((Session) this.instance).setStartTimeAtMillis(startTimeAtMillis);
                return this;
            }

            public Builder putValue(int i, Value value) {
                value.getClass();
                copyOnWrite();
                ((Session) this.instance).getMutableValueMap().put(Integer.valueOf(i), value);
                return this;
            }

            public Builder putAllValue(Map<Integer, Value> map) {
                copyOnWrite();
                ((Session) this.instance).getMutableValueMap().putAll(map);
                return this;
            }
        }

        static {
            Session session = new Session();
            DEFAULT_INSTANCE = session;
            GeneratedMessageLite.registerDefaultInstance(Session.class, session);
        }

        private void clearEndTimeAtMillis() {
            this.bitField0_ &= -2;
            this.endTimeAtMillis_ = 0;
        }

        private void clearId() {
            this.id_ = getDefaultInstance().getId();
        }

        private void clearSessionSource() {
            this.sessionSource_ = getDefaultInstance().getSessionSource();
        }

        private void clearSessionType() {
            this.sessionType_ = 0;
        }

        private void clearStartTimeAtMillis() {
            this.startTimeAtMillis_ = 0;
        }

        public static Session getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private Map<Integer, Value> getMutableValueMap() {
            return internalGetMutableValue();
        }

        private MapFieldLite<Integer, Value> internalGetMutableValue() {
            if (!this.value_.isMutable()) {
                this.value_ = this.value_.mutableCopy();
            }
            return this.value_;
        }

        private MapFieldLite<Integer, Value> internalGetValue() {
            return this.value_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Session parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Session) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Session parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Session> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setEndTimeAtMillis(long endTimeAtMillis) {
            this.bitField0_ |= 1;
            this.endTimeAtMillis_ = endTimeAtMillis;
        }

        private void setId(String str) {
            str.getClass();
            this.id_ = str;
        }

        private void setIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.id_ = byteString.toStringUtf8();
        }

        private void setSessionSource(String str) {
            str.getClass();
            this.sessionSource_ = str;
        }

        private void setSessionSourceBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sessionSource_ = byteString.toStringUtf8();
        }

        private void setSessionType(int i) {
            this.sessionType_ = i;
        }

        private void setStartTimeAtMillis(long startTimeAtMillis) {
            this.startTimeAtMillis_ = startTimeAtMillis;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public boolean containsValue(int i) {
            return internalGetValue().containsKey(Integer.valueOf(i));
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Session();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\u0001\0\0\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0002\u0005\u1002\0\u00062", new Object[]{"bitField0_", "id_", "sessionType_", "sessionSource_", "startTimeAtMillis_", "endTimeAtMillis_", "value_", ValueEntryHolder.valueEntry});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Session> parser = PARSER;
                    if (parser == null) {
                        synchronized (Session.class) {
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

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public long getEndTimeAtMillis() {
            return this.endTimeAtMillis_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public String getId() {
            return this.id_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public String getSessionSource() {
            return this.sessionSource_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public ByteString getSessionSourceBytes() {
            return ByteString.copyFromUtf8(this.sessionSource_);
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public int getSessionType() {
            return this.sessionType_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public long getStartTimeAtMillis() {
            return this.startTimeAtMillis_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        @Deprecated
        public Map<Integer, Value> getValue() {
            return getValueMap();
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public int getValueCount() {
            return internalGetValue().size();
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public Map<Integer, Value> getValueMap() {
            return Collections.unmodifiableMap(internalGetValue());
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public Value getValueOrDefault(int i, Value value) {
            MapFieldLite<Integer, Value> internalGetValue = internalGetValue();
            return internalGetValue.containsKey(Integer.valueOf(i)) ? internalGetValue.get(Integer.valueOf(i)) : value;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public Value getValueOrThrow(int i) {
            MapFieldLite<Integer, Value> internalGetValue = internalGetValue();
            if (internalGetValue.containsKey(Integer.valueOf(i))) {
                return internalGetValue.get(Integer.valueOf(i));
            }
            throw new IllegalArgumentException();
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.SessionOrBuilder
        public boolean hasEndTimeAtMillis() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(Session session) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(session);
        }

        public static Session parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Session) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Session parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Session parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Session parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Session parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Session parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Session parseFrom(InputStream inputStream) throws IOException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Session parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Session parseFrom(CodedInputStream input) throws IOException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Session parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Session) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class Value extends GeneratedMessageLite<Value, Value.Builder> implements ValueOrBuilder {
        public static final int BYTEARRAYVAL_FIELD_NUMBER = 6;
        public static final Value DEFAULT_INSTANCE;
        public static final int DOUBLEVAL_FIELD_NUMBER = 4;
        public static final int FLOATVAL_FIELD_NUMBER = 3;
        public static final int INTVAL_FIELD_NUMBER = 1;
        public static final int LONGVAL_FIELD_NUMBER = 2;
        public static volatile Parser<Value> PARSER = null;
        public static final int STRINGVAL_FIELD_NUMBER = 5;
        public Object value_;
        public int valueCase_ = 0;

        public enum ValueCase {
            INTVAL(1),
            LONGVAL(2),
            FLOATVAL(3),
            DOUBLEVAL(4),
            STRINGVAL(5),
            BYTEARRAYVAL(6),
            VALUE_NOT_SET(0);
            
            public final int value;

            private ValueCase(int i) {
                this.value = i;
            }

            @Deprecated
            public static ValueCase valueOf(int i) {
                return forNumber(i);
            }

            public static ValueCase forNumber(int i) {
                if (i == 0) {
                    return VALUE_NOT_SET;
                }
                if (i == 1) {
                    return INTVAL;
                }
                if (i == 2) {
                    return LONGVAL;
                }
                if (i == 3) {
                    return FLOATVAL;
                }
                if (i == 4) {
                    return DOUBLEVAL;
                }
                if (i == 5) {
                    return STRINGVAL;
                }
                if (i != 6) {
                    return null;
                }
                return BYTEARRAYVAL;
            }

            public int getNumber() {
                return this.value;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Value, Builder> implements ValueOrBuilder {

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public ByteString getByteArrayVal() {
                return ((Value) this.instance).getByteArrayVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public double getDoubleVal() {
                return ((Value) this.instance).getDoubleVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public float getFloatVal() {
                return ((Value) this.instance).getFloatVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public int getIntVal() {
                return ((Value) this.instance).getIntVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public long getLongVal() {
                return ((Value) this.instance).getLongVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public String getStringVal() {
                return ((Value) this.instance).getStringVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public ByteString getStringValBytes() {
                return ((Value) this.instance).getStringValBytes();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public ValueCase getValueCase() {
                return ((Value) this.instance).getValueCase();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public boolean hasByteArrayVal() {
                return ((Value) this.instance).hasByteArrayVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public boolean hasDoubleVal() {
                return ((Value) this.instance).hasDoubleVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public boolean hasFloatVal() {
                return ((Value) this.instance).hasFloatVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public boolean hasIntVal() {
                return ((Value) this.instance).hasIntVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public boolean hasLongVal() {
                return ((Value) this.instance).hasLongVal();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
            public boolean hasStringVal() {
                return ((Value) this.instance).hasStringVal();
            }

            public Builder() {
                super(Value.DEFAULT_INSTANCE);
            }

            public Builder clearByteArrayVal() {
                copyOnWrite();
                ((Value) this.instance).clearByteArrayVal();
                return this;
            }

            public Builder clearDoubleVal() {
                copyOnWrite();
                ((Value) this.instance).clearDoubleVal();
                return this;
            }

            public Builder clearFloatVal() {
                copyOnWrite();
                ((Value) this.instance).clearFloatVal();
                return this;
            }

            public Builder clearIntVal() {
                copyOnWrite();
                ((Value) this.instance).clearIntVal();
                return this;
            }

            public Builder clearLongVal() {
                copyOnWrite();
                ((Value) this.instance).clearLongVal();
                return this;
            }

            public Builder clearStringVal() {
                copyOnWrite();
                ((Value) this.instance).clearStringVal();
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                ((Value) this.instance).clearValue();
                return this;
            }

            public Builder setIntVal(int i) {
                copyOnWrite();
                ((Value) this.instance).setIntVal(i);
                return this;
            }

            public Builder setByteArrayVal(ByteString byteString) {
                copyOnWrite();
                ((Value) this.instance).setByteArrayVal(byteString);
                return this;
            }

            public Builder setDoubleVal(double d) {
                copyOnWrite();
                ((Value) this.instance).setDoubleVal(d);
                return this;
            }

            public Builder setFloatVal(float f) {
                copyOnWrite();
                ((Value) this.instance).setFloatVal(f);
                return this;
            }

            public Builder setLongVal(long l) {
                copyOnWrite();
                ((Value) this.instance).setLongVal(l);
                return this;
            }

            public Builder setStringVal(String str) {
                copyOnWrite();
                ((Value) this.instance).setStringVal(str);
                return this;
            }

            public Builder setStringValBytes(ByteString byteString) {
                copyOnWrite();
                ((Value) this.instance).setStringValBytes(byteString);
                return this;
            }
        }

        static {
            Value value = new Value();
            DEFAULT_INSTANCE = value;
            GeneratedMessageLite.registerDefaultInstance(Value.class, value);
        }

        private void clearByteArrayVal() {
            if (this.valueCase_ == 6) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        private void clearDoubleVal() {
            if (this.valueCase_ == 4) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        private void clearFloatVal() {
            if (this.valueCase_ == 3) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        private void clearIntVal() {
            if (this.valueCase_ == 1) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        private void clearLongVal() {
            if (this.valueCase_ == 2) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        private void clearStringVal() {
            if (this.valueCase_ == 5) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        private void clearValue() {
            this.valueCase_ = 0;
            this.value_ = null;
        }

        public static Value getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Value parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Value) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Value parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Value> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setByteArrayVal(ByteString byteString) {
            byteString.getClass();
            this.valueCase_ = 6;
            this.value_ = byteString;
        }

        private void setDoubleVal(double d) {
            this.valueCase_ = 4;
            this.value_ = Double.valueOf(d);
        }

        private void setFloatVal(float f) {
            this.valueCase_ = 3;
            this.value_ = Float.valueOf(f);
        }

        private void setIntVal(int i) {
            this.valueCase_ = 1;
            this.value_ = Integer.valueOf(i);
        }

        private void setLongVal(long l) {
            this.valueCase_ = 2;
            this.value_ = Long.valueOf(l);
        }

        private void setStringVal(String str) {
            str.getClass();
            this.valueCase_ = 5;
            this.value_ = str;
        }

        private void setStringValBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.value_ = byteString.toStringUtf8();
            this.valueCase_ = 5;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Value();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\u0001\0\u0001\u0006\u0006\0\0\0\u00017\0\u00025\0\u00034\0\u00043\0\u0005\u023b\0\u0006=\0", new Object[]{"value_", "valueCase_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Value> parser = PARSER;
                    if (parser == null) {
                        synchronized (Value.class) {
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

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public ByteString getByteArrayVal() {
            return this.valueCase_ == 6 ? (ByteString) this.value_ : ByteString.EMPTY;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public double getDoubleVal() {
            if (this.valueCase_ == 4) {
                return ((Double) this.value_).doubleValue();
            }
            return 0.0d;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public float getFloatVal() {
            if (this.valueCase_ == 3) {
                return ((Float) this.value_).floatValue();
            }
            return 0.0f;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public int getIntVal() {
            if (this.valueCase_ == 1) {
                return ((Integer) this.value_).intValue();
            }
            return 0;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public long getLongVal() {
            if (this.valueCase_ == 2) {
                return ((Long) this.value_).longValue();
            }
            return 0;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public String getStringVal() {
            return this.valueCase_ == 5 ? (String) this.value_ : "";
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public ByteString getStringValBytes() {
            return ByteString.copyFromUtf8(this.valueCase_ == 5 ? (String) this.value_ : "");
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public ValueCase getValueCase() {
            return ValueCase.forNumber(this.valueCase_);
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public boolean hasByteArrayVal() {
            return this.valueCase_ == 6;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public boolean hasDoubleVal() {
            return this.valueCase_ == 4;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public boolean hasFloatVal() {
            return this.valueCase_ == 3;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public boolean hasIntVal() {
            return this.valueCase_ == 1;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public boolean hasLongVal() {
            return this.valueCase_ == 2;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.ValueOrBuilder
        public boolean hasStringVal() {
            return this.valueCase_ == 5;
        }

        public static Builder newBuilder(Value value) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(value);
        }

        public static Value parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Value) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Value parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Value parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Value parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Value parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Value parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Value parseFrom(InputStream inputStream) throws IOException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Value parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Value parseFrom(CodedInputStream input) throws IOException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Value parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public static final class DataPoint extends GeneratedMessageLite<DataPoint, DataPoint.Builder> implements DataPointOrBuilder {
        public static final int DATASOURCE_FIELD_NUMBER = 2;
        public static final int DATATYPE_FIELD_NUMBER = 1;
        public static final DataPoint DEFAULT_INSTANCE;
        public static final int ENDTIMEATMILLIS_FIELD_NUMBER = 4;
        public static volatile Parser<DataPoint> PARSER = null;
        public static final int STARTTIMEATMILLIS_FIELD_NUMBER = 3;
        public static final int VALUE_FIELD_NUMBER = 5;
        public int dataType_;
        public long endTimeAtMillis_;
        public long startTimeAtMillis_;
        public MapFieldLite<Integer, Value> value_ = MapFieldLite.emptyMapField();
        public String dataSource_ = "";

        public static final class ValueEntryHolder {
            public static final MapEntryLite<Integer, Value> valueEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, Integer.valueOf(0), WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DataPoint, Builder> implements DataPointOrBuilder {

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public boolean containsValue(int i) {
                return ((DataPoint) this.instance).getValueMap().containsKey(Integer.valueOf(i));
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public String getDataSource() {
                return ((DataPoint) this.instance).getDataSource();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public ByteString getDataSourceBytes() {
                return ((DataPoint) this.instance).getDataSourceBytes();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public int getDataType() {
                return ((DataPoint) this.instance).getDataType();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public long getEndTimeAtMillis() {
                return ((DataPoint) this.instance).getEndTimeAtMillis();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public long getStartTimeAtMillis() {
                return ((DataPoint) this.instance).getStartTimeAtMillis();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            @Deprecated
            public Map<Integer, Value> getValue() {
                return getValueMap();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public int getValueCount() {
                return ((DataPoint) this.instance).getValueMap().size();
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public Map<Integer, Value> getValueMap() {
                return Collections.unmodifiableMap(((DataPoint) this.instance).getValueMap());
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public Value getValueOrDefault(int i, Value value) {
                Map<Integer, Value> valueMap = ((DataPoint) this.instance).getValueMap();
                return valueMap.containsKey(Integer.valueOf(i)) ? valueMap.get(Integer.valueOf(i)) : value;
            }

            @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
            public Value getValueOrThrow(int i) {
                Map<Integer, Value> valueMap = ((DataPoint) this.instance).getValueMap();
                if (valueMap.containsKey(Integer.valueOf(i))) {
                    return valueMap.get(Integer.valueOf(i));
                }
                throw new IllegalArgumentException();
            }

            public Builder() {
                super(DataPoint.DEFAULT_INSTANCE);
            }

            public Builder clearDataSource() {
                copyOnWrite();
                ((DataPoint) this.instance).clearDataSource();
                return this;
            }

            public Builder clearDataType() {
                copyOnWrite();
                ((DataPoint) this.instance).clearDataType();
                return this;
            }

            public Builder clearEndTimeAtMillis() {
                copyOnWrite();
                ((DataPoint) this.instance).clearEndTimeAtMillis();
                return this;
            }

            public Builder clearStartTimeAtMillis() {
                copyOnWrite();
                ((DataPoint) this.instance).clearStartTimeAtMillis();
                return this;
            }

            public Builder clearValueMap() {
                copyOnWrite();
                ((DataPoint) this.instance).getMutableValueMap().clear();
                return this;
            }

            public Builder removeValue(int i) {
                copyOnWrite();
                ((DataPoint) this.instance).getMutableValueMap().remove(Integer.valueOf(i));
                return this;
            }

            public Builder setDataSource(String str) {
                copyOnWrite();
                ((DataPoint) this.instance).setDataSource(str);
                return this;
            }

            public Builder setDataSourceBytes(ByteString byteString) {
                copyOnWrite();
                ((DataPoint) this.instance).setDataSourceBytes(byteString);
                return this;
            }

            public Builder setDataType(int i) {
                copyOnWrite();
                ((DataPoint) this.instance).setDataType(i);
                return this;
            }

            public Builder setEndTimeAtMillis(long endTimeAtMillis) {
                copyOnWrite();
                ((DataPoint) this.instance).setEndTimeAtMillis(endTimeAtMillis);
                return this;
            }

            public Builder setStartTimeAtMillis(long startTimeAtMillis) {
                copyOnWrite();
                ((DataPoint) this.instance).setStartTimeAtMillis(startTimeAtMillis);
                return this;
            }

            public Builder putValue(int i, Value value) {
                value.getClass();
                copyOnWrite();
                ((DataPoint) this.instance).getMutableValueMap().put(Integer.valueOf(i), value);
                return this;
            }

            public Builder putAllValue(Map<Integer, Value> map) {
                copyOnWrite();
                ((DataPoint) this.instance).getMutableValueMap().putAll(map);
                return this;
            }
        }

        static {
            DataPoint dataPoint = new DataPoint();
            DEFAULT_INSTANCE = dataPoint;
            GeneratedMessageLite.registerDefaultInstance(DataPoint.class, dataPoint);
        }

        private void clearDataSource() {
            this.dataSource_ = getDefaultInstance().getDataSource();
        }

        private void clearDataType() {
            this.dataType_ = 0;
        }

        private void clearEndTimeAtMillis() {
            this.endTimeAtMillis_ = 0;
        }

        private void clearStartTimeAtMillis() {
            this.startTimeAtMillis_ = 0;
        }

        public static DataPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private Map<Integer, Value> getMutableValueMap() {
            return internalGetMutableValue();
        }

        private MapFieldLite<Integer, Value> internalGetMutableValue() {
            if (!this.value_.isMutable()) {
                this.value_ = this.value_.mutableCopy();
            }
            return this.value_;
        }

        private MapFieldLite<Integer, Value> internalGetValue() {
            return this.value_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DataPoint parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (DataPoint) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DataPoint parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<DataPoint> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDataSource(String str) {
            str.getClass();
            this.dataSource_ = str;
        }

        private void setDataSourceBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.dataSource_ = byteString.toStringUtf8();
        }

        private void setDataType(int i) {
            this.dataType_ = i;
        }

        private void setEndTimeAtMillis(long endTimeAtMillis) {
            this.endTimeAtMillis_ = endTimeAtMillis;
        }

        private void setStartTimeAtMillis(long startTimeAtMillis) {
            this.startTimeAtMillis_ = startTimeAtMillis;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public boolean containsValue(int i) {
            return internalGetValue().containsKey(Integer.valueOf(i));
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DataPoint();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\u0001\0\0\u0001\u0004\u0002\u0208\u0003\u0002\u0004\u0002\u00052", new Object[]{"dataType_", "dataSource_", "startTimeAtMillis_", "endTimeAtMillis_", "value_", ValueEntryHolder.valueEntry});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DataPoint> parser = PARSER;
                    if (parser == null) {
                        synchronized (DataPoint.class) {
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

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public String getDataSource() {
            return this.dataSource_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public ByteString getDataSourceBytes() {
            return ByteString.copyFromUtf8(this.dataSource_);
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public int getDataType() {
            return this.dataType_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public long getEndTimeAtMillis() {
            return this.endTimeAtMillis_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public long getStartTimeAtMillis() {
            return this.startTimeAtMillis_;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        @Deprecated
        public Map<Integer, Value> getValue() {
            return getValueMap();
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public int getValueCount() {
            return internalGetValue().size();
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public Map<Integer, Value> getValueMap() {
            return Collections.unmodifiableMap(internalGetValue());
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public Value getValueOrDefault(int i, Value value) {
            MapFieldLite<Integer, Value> internalGetValue = internalGetValue();
            return internalGetValue.containsKey(Integer.valueOf(i)) ? internalGetValue.get(Integer.valueOf(i)) : value;
        }

        @Override // com.brirevan.dataservice.api.domain.DomainProto.DataPointOrBuilder
        public Value getValueOrThrow(int i) {
            MapFieldLite<Integer, Value> internalGetValue = internalGetValue();
            if (internalGetValue.containsKey(Integer.valueOf(i))) {
                return internalGetValue.get(Integer.valueOf(i));
            }
            throw new IllegalArgumentException();
        }

        public static Builder newBuilder(DataPoint dataPoint) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(dataPoint);
        }

        public static DataPoint parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataPoint) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static DataPoint parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static DataPoint parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DataPoint parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static DataPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataPoint parseFrom(InputStream inputStream) throws IOException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DataPoint parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static DataPoint parseFrom(CodedInputStream input) throws IOException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataPoint) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
