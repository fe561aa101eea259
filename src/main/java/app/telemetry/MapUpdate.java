/*
 * Holds one protobuf-lite message with three scalar fields (mode, status code, resource) and a
 * one-of payload that carries at most one of six sub-messages, tracked by payloadCase_. Builder
 * setters call copyOnWrite and then the private setters, which store a message in payload_ and
 * record its field number. The getters return payload_ only when payloadCase_ matches, and
 * otherwise return that type's default instance. dynamicMethod serves the protobuf runtime for
 * parsing, merging and parser creation. getSerializedSize and writeTo must apply the same skip
 * rules so that the computed length matches the bytes written.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class MapUpdate extends
        GeneratedMessageLite<MapUpdate, MapUpdate.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Shared, frozen empty message; newBuilder, parseFrom and the Builder constructor all start
     * from it.
     */
    private static final MapUpdate DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request; it is volatile so that the double-checked
     * locking there publishes a fully built parser.
     */
    private static volatile Parser<MapUpdate> PARSER;
    // Field number of the message held in payload_, 0 when none is set
    private int payloadCase_ = 0;
    /**
     * Holds a Track, Report, ZoneInfo, IntValues, DetectResponse or SegmentConfig for payloadCase_
     * 4 through 9. Setting one replaces any other, and every cast elsewhere relies on the two
     * fields staying in step.
     */
    private Object payload_;
    /**
     * Raw enum number kept as an int, so numbers HttpMethod does not define still survive parsing;
     * getMode maps those to UNRECOGNIZED.
     */
    private int mode_;
    /**
     * Written as uint32 field 2 and left out when zero, so 0 cannot be told apart from unset.
     */
    private int statusCode_;
    private int resource_;

    static {
        // Frozen once at class load; changes go through builders, which copy it first.
        DEFAULT_INSTANCE = new MapUpdate();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private MapUpdate() {
    }

    /**
     * Builds the message from the builder now and stores it as payload case 8. A null builder
     * throws NullPointerException at build().
     */
    private void setMapLayers(DetectResponse.DetectResponseBuilder detectResponseBuilder) {
        this.payload_ = detectResponseBuilder.build();
        this.payloadCase_ = 8;
    }

    /**
     * Replaces whatever payload was set before. For example, after setMapList and then
     * setMapLayers, getMapList returns Track's default instance because payloadCase_ is now 8.
     */
    private void setMapLayers(DetectResponse detectResponse) {
        Objects.requireNonNull(detectResponse);
        this.payload_ = detectResponse;
        this.payloadCase_ = 8;
    }

    private void setMapList(Track track) {
        Objects.requireNonNull(track);
        this.payload_ = track;
        this.payloadCase_ = 4;
    }

    private void setMapPaths(ZoneInfo zoneInfo) {
        Objects.requireNonNull(zoneInfo);
        this.payload_ = zoneInfo;
        this.payloadCase_ = 6;
    }

    private void setPathCommand(IntValues.IntValuesBuilder intValuesBuilder) {
        this.payload_ = intValuesBuilder.build();
        this.payloadCase_ = 7;
    }

    private void setStatusCode(int statusCode) {
        this.statusCode_ = statusCode;
    }

    private void setRoomEditInfo(SegmentConfig.Builder segmentConfigBuilder) {
        this.payload_ = segmentConfigBuilder.build();
        this.payloadCase_ = 9;
    }

    private void setResource(int resource) {
        this.resource_ = resource;
    }

    /**
     * Builders start from the shared default instance, so a new builder holds zero scalars and no
     * payload.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Stores only the enum's number; a null argument throws before mode_ changes.
     */
    private void setMode(HttpMethod httpMethod) {
        Objects.requireNonNull(httpMethod);
        this.mode_ = httpMethod.getNumber();
    }

    /**
     * Builds the Report from the builder and stores it as payload case 5, replacing any other
     * payload.
     */
    private void setMapInfo(Report.ReportBuilder reportBuilder) {
        this.payload_ = reportBuilder.build();
        this.payloadCase_ = 5;
    }

    /**
     * Parses the bytes into a new message; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static MapUpdate parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setMapInfo(Report report) {
        Objects.requireNonNull(report);
        this.payload_ = report;
        this.payloadCase_ = 5;
    }

    /**
     * Single entry point the protobuf lite runtime calls for parsing, instance creation, merging,
     * and default-instance and parser lookup. arg0 and arg1 mean different things for each
     * operation.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        GeneratedMessageLite.Builder builder;
        switch (methodToInvoke) {
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads one tagged field per pass until end of input or an end-group tag. Each tag
                // is the field number times 8 plus the wire type, so 8, 16 and 24 are varint
                // fields 1–3, and 34 through 74 in steps of 8 are length-delimited fields 4–9.
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            // A tag of 0 means the stream is used up, which ends the loop in the
                            // else branch.
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    this.mode_ = codedInputStream.readEnum();
                                } else if (readTag == 16) {
                                    this.statusCode_ = codedInputStream.readUInt32();
                                } else if (readTag == 24) {
                                    this.resource_ = codedInputStream.readUInt32();
                                } else if (readTag != 34) {
                                    if (readTag == 42) {
                                        // If the payload already holds a Report, the newly read
                                        // one is merged into it, so two field-5 entries combine.
                                        // If another case was set, the new Report simply replaces
                                        // it.
                                        if (this.payloadCase_ == 5) {
                                            builder = (Report.ReportBuilder) ((Report) this.payload_).toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        // readMessage reads the length prefix and then exactly
                                        // that many bytes with Report's parser.
                                        this.payload_ = codedInputStream.readMessage(Report.parser(), extensionRegistryLite);
                                        if (builder != null) {
                                            builder.mergeFrom((Report) this.payload_);
                                            this.payload_ = builder.buildPartial();
                                        }
                                        this.payloadCase_ = 5;
                                    } else if (readTag == 50) {
                                        if (this.payloadCase_ == 6) {
                                            builder = (ZoneInfo.Builder) ((ZoneInfo) this.payload_).toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        this.payload_ = codedInputStream.readMessage(ZoneInfo.parser(), extensionRegistryLite);
                                        if (builder != null) {
                                            builder.mergeFrom((ZoneInfo) this.payload_);
                                            this.payload_ = builder.buildPartial();
                                        }
                                        this.payloadCase_ = 6;
                                    } else if (readTag == 58) {
                                        if (this.payloadCase_ == 7) {
                                            builder = (IntValues.IntValuesBuilder) ((IntValues) this.payload_).toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        this.payload_ = codedInputStream.readMessage(IntValues.parser(), extensionRegistryLite);
                                        if (builder != null) {
                                            builder.mergeFrom((IntValues) this.payload_);
                                            this.payload_ = builder.buildPartial();
                                        }
                                        this.payloadCase_ = 7;
                                    } else if (readTag == 66) {
                                        if (this.payloadCase_ == 8) {
                                            builder = (DetectResponse.DetectResponseBuilder) ((DetectResponse) this.payload_).toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        this.payload_ = codedInputStream.readMessage(DetectResponse.parser(), extensionRegistryLite);
                                        if (builder != null) {
                                            builder.mergeFrom((DetectResponse) this.payload_);
                                            this.payload_ = builder.buildPartial();
                                        }
                                        this.payloadCase_ = 8;
                                    } else if (readTag == 74) {
                                        if (this.payloadCase_ == 9) {
                                            builder = (SegmentConfig.Builder) ((SegmentConfig) this.payload_).toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        this.payload_ = codedInputStream.readMessage(SegmentConfig.parser(), extensionRegistryLite);
                                        if (builder != null) {
                                            builder.mergeFrom((SegmentConfig) this.payload_);
                                            this.payload_ = builder.buildPartial();
                                        }
                                        this.payloadCase_ = 9;
                                    } else if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                } else {
                                    // Field 4 follows the same merge-or-replace rule as the other
                                    // payload fields.
                                    if (this.payloadCase_ == 4) {
                                        builder = (Track.Builder) ((Track) this.payload_).toBuilder();
                                    } else {
                                        builder = null;
                                    }
                                    this.payload_ = codedInputStream.readMessage(Track.parser(), extensionRegistryLite);
                                    if (builder != null) {
                                        builder.mergeFrom((Track) this.payload_);
                                        this.payload_ = builder.buildPartial();
                                    }
                                    this.payloadCase_ = 4;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches this partly filled message to the exception before wrapping
                            // it in a RuntimeException. Plain I/O errors are first turned into
                            // InvalidProtocolBufferException, so callers see one exception type.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return DEFAULT_INSTANCE;
            // Returns a fresh mutable message for the runtime to fill while parsing or building.
            case NEW_MUTABLE_INSTANCE:
                return new MapUpdate();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges or compares field by field with another message. Scalars count as present
            // only when nonzero, so merging in a message whose statusCode is 0 leaves this
            // statusCode unchanged.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                MapUpdate mapUpdate = (MapUpdate) arg1;
                int mode = this.mode_;
                boolean hasMode = mode != 0;
                int otherMode = mapUpdate.mode_;
                this.mode_ = visitor.visitInt(hasMode, mode, otherMode != 0, otherMode);
                int statusCode = this.statusCode_;
                boolean hasStatusCode = statusCode != 0;
                int otherStatusCode = mapUpdate.statusCode_;
                this.statusCode_ = visitor.visitInt(hasStatusCode, statusCode, otherStatusCode != 0, otherStatusCode);
                int resource = this.resource_;
                boolean hasResource = resource != 0;
                int otherResource = mapUpdate.resource_;
                this.resource_ = visitor.visitInt(hasResource, resource, otherResource != 0, otherResource);
                // The branch follows the other message's payload case. The flag tells the visitor
                // whether this message already holds the same type, which lets a merge combine two
                // Reports instead of replacing one.
                switch (mapUpdate.getPayloadCase()) {
                    case MAP_LIST:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 4, this.payload_, mapUpdate.payload_);
                        break;
                    case MAP_INFO:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 5, this.payload_, mapUpdate.payload_);
                        break;
                    case MAP_PATHS:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 6, this.payload_, mapUpdate.payload_);
                        break;
                    case PATH_COMMAND:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 7, this.payload_, mapUpdate.payload_);
                        break;
                    case MAP_LAYERS:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 8, this.payload_, mapUpdate.payload_);
                        break;
                    case ROOM_EDIT_INFO:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 9, this.payload_, mapUpdate.payload_);
                        break;
                    // For a merge, another message with no payload leaves this payload as it is.
                    case DATA_NOT_SET:
                        visitor.visitOneofNotSet(this.payloadCase_ != 0);
                        break;
                    default:
                        break;
                }
                // Only a merge updates the case, and only when the other message had a payload.
                // For example, merging a case-6 message into a case-5 one leaves payload_ a
                // ZoneInfo and payloadCase_ 6.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    int otherPayloadCase = mapUpdate.payloadCase_;
                    if (otherPayloadCase != 0) {
                        this.payloadCase_ = otherPayloadCase;
                    }
                }
                return this;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked locking: the unsynchronised read keeps later calls cheap, and the
            // second check inside the lock stops two threads from each creating a parser.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (MapUpdate.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Sums the encoded size of every field writeTo emits, skipping the same defaults, and caches
     * the total in memoizedSerializedSize, where -1 means not yet computed. The cache relies on
     * built messages not changing, since the setters are private and reached only through the
     * Builder.
     */
    @Override
    public int getSerializedSize() {
        int computeMessageSize;
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = this.mode_;
        // Mode is left out when it equals HttpMethod.GET's number. writeTo applies the same test,
        // and the two must stay identical or the length prefix of an enclosing message would
        // disagree with the bytes written.
        if (size != HttpMethod.GET.getNumber()) {
            size = CodedOutputStream.computeEnumSize(1, size) + 0;
        } else {
            size = 0;
        }
        int statusCode = this.statusCode_;
        if (statusCode != 0) {
            // For example, statusCode 300 costs 3 bytes: 1 tag byte plus a 2-byte varint.
            size += CodedOutputStream.computeUInt32Size(2, statusCode);
        }
        int resource = this.resource_;
        if (resource != 0) {
            size += CodedOutputStream.computeUInt32Size(3, resource);
        }
        // At most one of these six blocks adds anything, since payloadCase_ holds a single value.
        // Each message size includes its tag and length prefix.
        if (this.payloadCase_ == 4) {
            computeMessageSize = CodedOutputStream.computeMessageSize(4, (Track) this.payload_);
            size += computeMessageSize;
        }
        if (this.payloadCase_ == 5) {
            computeMessageSize = CodedOutputStream.computeMessageSize(5, (Report) this.payload_);
            size += computeMessageSize;
        }
        if (this.payloadCase_ == 6) {
            computeMessageSize = CodedOutputStream.computeMessageSize(6, (ZoneInfo) this.payload_);
            size += computeMessageSize;
        }
        if (this.payloadCase_ == 7) {
            computeMessageSize = CodedOutputStream.computeMessageSize(7, (IntValues) this.payload_);
            size += computeMessageSize;
        }
        if (this.payloadCase_ == 8) {
            computeMessageSize = CodedOutputStream.computeMessageSize(8, (DetectResponse) this.payload_);
            size += computeMessageSize;
        }
        if (this.payloadCase_ == 9) {
            computeMessageSize = CodedOutputStream.computeMessageSize(9, (SegmentConfig) this.payload_);
            size += computeMessageSize;
        }
        // Stores the total so later calls, including writes of enclosing messages, return it at
        // once.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Translates the stored number, giving UNRECOGNIZED instead of null for numbers HttpMethod
     * does not define, so callers always get a constant.
     */
    public HttpMethod getMode() {
        HttpMethod mode = HttpMethod.forNumber(this.mode_);
        if (mode == null) {
            mode = HttpMethod.UNRECOGNIZED;
        }
        return mode;
    }

    /**
     * The shown setters and parser store only 0 or 4–9 here, so for messages built by this class
     * the lookup finds a constant.
     */
    public DataCase getPayloadCase() {
        return DataCase.forNumber(this.payloadCase_);
    }

    /**
     * Returns Report's default instance rather than null when the payload holds another type or
     * nothing, so use getPayloadCase to tell an empty Report from no Report.
     */
    public Report getMapInfo() {
        if (this.payloadCase_ == 5) {
            return (Report) this.payload_;
        }
        return Report.getDefaultInstance();
    }

    public DetectResponse getMapLayers() {
        if (this.payloadCase_ == 8) {
            return (DetectResponse) this.payload_;
        }
        return DetectResponse.getDefaultInstance();
    }

    public Track getMapList() {
        if (this.payloadCase_ == 4) {
            return (Track) this.payload_;
        }
        return Track.getDefaultInstance();
    }

    public ZoneInfo getMapPaths() {
        if (this.payloadCase_ == 6) {
            return (ZoneInfo) this.payload_;
        }
        return ZoneInfo.getDefaultInstance();
    }

    public IntValues getPathCommand() {
        if (this.payloadCase_ == 7) {
            return (IntValues) this.payload_;
        }
        return IntValues.defaultInstance();
    }

    public int getStatusCode() {
        return this.statusCode_;
    }

    public SegmentConfig getRoomEditInfo() {
        if (this.payloadCase_ == 9) {
            return (SegmentConfig) this.payload_;
        }
        return SegmentConfig.defaultInstance();
    }

    public int getResource() {
        return this.resource_;
    }

    /**
     * Writes fields in field-number order and leaves out the same defaults getSerializedSize
     * skips. The payload casts rely on payloadCase_ naming the stored type.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int mode = this.mode_;
        if (mode != HttpMethod.GET.getNumber()) {
            codedOutputStream.writeEnum(1, mode);
        }
        int statusCode = this.statusCode_;
        if (statusCode != 0) {
            codedOutputStream.writeUInt32(2, statusCode);
        }
        int resource = this.resource_;
        if (resource != 0) {
            codedOutputStream.writeUInt32(3, resource);
        }
        if (this.payloadCase_ == 4) {
            codedOutputStream.writeMessage(4, (Track) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            codedOutputStream.writeMessage(5, (Report) this.payload_);
        }
        if (this.payloadCase_ == 6) {
            codedOutputStream.writeMessage(6, (ZoneInfo) this.payload_);
        }
        if (this.payloadCase_ == 7) {
            codedOutputStream.writeMessage(7, (IntValues) this.payload_);
        }
        if (this.payloadCase_ == 8) {
            codedOutputStream.writeMessage(8, (DetectResponse) this.payload_);
        }
        if (this.payloadCase_ == 9) {
            codedOutputStream.writeMessage(9, (SegmentConfig) this.payload_);
        }
    }

    /**
     * Package-level access to the shared default, used by the Builder constructor.
     */
    static MapUpdate defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Names the payload's current type. Each constant's number is the field number used in the tag
     * and in payloadCase_, and 0 means no payload.
     */
    public enum DataCase implements Internal.EnumLite {
        MAP_LIST(4),
        MAP_INFO(5),
        MAP_PATHS(6),
        PATH_COMMAND(7),
        MAP_LAYERS(8),
        ROOM_EDIT_INFO(9),
        DATA_NOT_SET(0);
        
        private final int value;

        DataCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for numbers outside 0 and 4–9, such as 3 or 10.
         */
        public static DataCase forNumber(int number) {
            if (number == 0) {
                return DATA_NOT_SET;
            }
            if (number == 4) {
                return MAP_LIST;
            }
            if (number == 5) {
                return MAP_INFO;
            }
            if (number == 6) {
                return MAP_PATHS;
            }
            if (number == 7) {
                return PATH_COMMAND;
            }
            if (number == 8) {
                return MAP_LAYERS;
            }
            if (number != 9) {
                return null;
            }
            return ROOM_EDIT_INFO;
        }

        @Deprecated
        public static DataCase valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * Mutable front for MapUpdate. Each setter calls copyOnWrite, so the shared default or an
     * already built message is copied before the private setter changes it, and then returns this
     * for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<MapUpdate, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance; copyOnWrite makes a private copy before the
         * first change.
         */
        private Builder() {
            super(MapUpdate.defaultInstance());
        }

        public Builder setResource(int resource) {
            copyOnWrite();
            this.instance.setResource(resource);
            return this;
        }

        public Builder setMode(HttpMethod httpMethod) {
            copyOnWrite();
            this.instance.setMode(httpMethod);
            return this;
        }

        public Builder setPathCommand(IntValues.IntValuesBuilder intValuesBuilder) {
            copyOnWrite();
            this.instance.setPathCommand(intValuesBuilder);
            return this;
        }

        public Builder setMapInfo(Report.ReportBuilder reportBuilder) {
            copyOnWrite();
            this.instance.setMapInfo(reportBuilder);
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            copyOnWrite();
            this.instance.setStatusCode(statusCode);
            return this;
        }

        public Builder setMapLayers(DetectResponse.DetectResponseBuilder detectResponseBuilder) {
            copyOnWrite();
            this.instance.setMapLayers(detectResponseBuilder);
            return this;
        }

        public Builder setMapList(Track track) {
            copyOnWrite();
            this.instance.setMapList(track);
            return this;
        }

        public Builder setMapPaths(ZoneInfo zoneInfo) {
            copyOnWrite();
            this.instance.setMapPaths(zoneInfo);
            return this;
        }

        public Builder setRoomEditInfo(SegmentConfig.Builder builder) {
            copyOnWrite();
            this.instance.setRoomEditInfo(builder);
            return this;
        }

        public Builder setMapInfo(Report report) {
            copyOnWrite();
            this.instance.setMapInfo(report);
            return this;
        }

        public Builder setMapLayers(DetectResponse detectResponse) {
            copyOnWrite();
            this.instance.setMapLayers(detectResponse);
            return this;
        }
    }
}
