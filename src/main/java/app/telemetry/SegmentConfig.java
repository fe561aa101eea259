/*
 * Describes one room edit as a protobuf-lite message: an id, a split mode enum, a packed list of
 * room ids, a name and a list of points. Builder methods copy the instance, then call the private
 * setters and adders, which make a list mutable before the first add. Parsing goes through the
 * MERGE_FROM_STREAM branch of dynamicMethod and accepts the id list both packed and as one value
 * per tag. getSerializedSize must run before the packed list is written, since it caches the byte
 * length that writeTo puts in front of the list; writeTo calls it itself.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * A room edit: the room id (limit), split/merge/reset (mode), the other room ids (sizes), the new
 * room's name and the split line as points (segments).
 */
public final class SegmentConfig extends GeneratedMessageLite<SegmentConfig, SegmentConfig.Builder> implements MessageLiteOrBuilder {

    private static final SegmentConfig DEFAULT_INSTANCE;

    private static volatile Parser<SegmentConfig> PARSER;

    /**
     * A uint32 held in a Java int; 0 means unset and is not written.
     */
    private int limit_;
    /**
     * The raw enum number, kept even when SplitMode has no constant for it, so unknown modes
     * survive a round trip.
     */
    private int mode_;
    /**
     * Starts as a shared immutable empty list and is copied on the first add.
     */
    private Internal.IntList sizes_ = emptyIntList();
    /**
     * Byte length of the packed sizes data, set by getSerializedSize and read by writeTo; -1 until
     * the size is first computed.
     */
    private int sizesMemoizedSerializedSize = -1;
    private String name_ = "";
    private Internal.ProtobufList<Vector3D> segments_ = emptyProtobufList();

    private SegmentConfig() {
    }

    public static SegmentConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<SegmentConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    public int getLimit() {
        return limit_;
    }

    public SplitMode getMode() {
        SplitMode result = SplitMode.forNumber(mode_);
        // An unknown number gives UNRECOGNIZED; the raw value in mode_ stays unchanged.
        return result == null ? SplitMode.UNRECOGNIZED : result;
    }

    public List<Integer> getSizesList() {
        // Returns the backing list itself, not a copy.
        return sizes_;
    }

    public String getName() {
        return name_;
    }

    public List<Vector3D> getSegmentsList() {
        return segments_;
    }

    private void setLimit(int value) {
        limit_ = value;
    }

    private void setMode(SplitMode value) {
        if (value == null) {
            // Null is refused before mode_ is touched.
            throw new NullPointerException();
        }
        mode_ = value.getNumber();
    }

    private void ensureSizesIsMutable() {
        // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so it is copied
        // before it is changed.
        if (!sizes_.isModifiable()) {
            sizes_ = GeneratedMessageLite.mutableCopy(sizes_);
        }
    }

    private void addSize(int value) {
        ensureSizesIsMutable();
        sizes_.addInt(value);
    }

    private void addAllSizes(Iterable<? extends Integer> values) {
        ensureSizesIsMutable();
        // A null element throws NullPointerException when unboxed, after the elements before it
        // were already added.
        for (Integer value : values) {
            sizes_.addInt(value);
        }
    }

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
    }

    private void ensureSegmentsIsMutable() {
        if (!segments_.isModifiable()) {
            segments_ = GeneratedMessageLite.mutableCopy(segments_);
        }
    }

    private void addSegment(Vector3D value) {
        // A null point is refused before the list is copied.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSegmentsIsMutable();
        segments_.add(value);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new SegmentConfig();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // Freezes both lists, so neither the built message nor a list a caller got from a
                // getter can be changed.
                sizes_.makeImmutable();
                segments_.makeImmutable();
                return null;
            }
            case NEW_BUILDER:  {
                return new SegmentConfig.Builder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                SegmentConfig other = (SegmentConfig) arg1;
                limit_ = visitor.visitInt(limit_ != 0, limit_, other.limit_ != 0, other.limit_);
                mode_ = visitor.visitInt(mode_ != 0, mode_, other.mode_ != 0, other.mode_);
                sizes_ = visitor.visitIntList(sizes_, other.sizes_);
                // An empty name counts as unset, the same rule writeTo uses.
                name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                // Lists carry no present flag; when merging, the visitor adds the entries of other
                // to this list.
                segments_ = visitor.visitList(segments_, other.segments_);
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // Tag 8 is field 1 as a varint, (1 << 3) | 0.
                                limit_ = input.readUInt32();
                                break;
                            case 16:
                                // Stored as read, even if SplitMode has no constant for the
                                // number.
                                mode_ = input.readEnum();
                                break;
                            // Tag 24 is field 3 as a single varint; an unpacked writer sends one
                            // such tag per id.
                            case 24:
                                ensureSizesIsMutable();
                                sizes_.addInt(input.readUInt32());
                                break;
                            case 26: {
                                // Tag 26 is field 3 as length-delimited, the packed form: the
                                // length prefix bounds the loop below, and popLimit restores the
                                // outer limit.
                                int limit = input.pushLimit(input.readRawVarint32());
                                ensureSizesIsMutable();
                                while (input.getBytesUntilLimit() > 0) {
                                    sizes_.addInt(input.readUInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 34:
                                // Invalid UTF-8 fails the parse with an
                                // InvalidProtocolBufferException, which is wrapped below.
                                name_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                ensureSegmentsIsMutable();
                                // Each tag 42 adds one point, so the points keep the order they
                                // have in the input.
                                segments_.add(input.readMessage(Vector3D.parser(), extensionRegistry));
                                break;
                            default:
                                // Unknown fields are skipped and not kept.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to here; the parsed fields are in this instance.
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (SegmentConfig.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<SegmentConfig>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:  {
                throw new UnsupportedOperationException();
            }
        }
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (limit_ != 0) {
            size += CodedOutputStream.computeUInt32Size(1, limit_);
        }
        if (mode_ != 0) {
            size += CodedOutputStream.computeEnumSize(2, mode_);
        }
        {
            // Packed: one tag and length, then the values.
            int dataSize = 0;
            // For sizes [1, 300], dataSize is 1 + 2 = 3 bytes.
            for (int i = 0; i < sizes_.size(); i++) {
                dataSize += CodedOutputStream.computeUInt32SizeNoTag(sizes_.getInt(i));
            }
            size += dataSize;
            if (!sizes_.isEmpty()) {
                // 1 is the single byte of tag 26, followed by the length prefix: for the example
                // the field takes 1 + 1 + 3 = 5 bytes.
                size += 1 + CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            // Stored even for an empty list, where it is 0, so writeTo always finds a current
            // value.
            sizesMemoizedSerializedSize = dataSize;
        }
        if (!name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, name_);
        }
        for (int i = 0; i < segments_.size(); i++) {
            // Each point is written with its own tag and length, unpacked.
            size += CodedOutputStream.computeMessageSize(5, segments_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Run for its side effect: it sets sizesMemoizedSerializedSize, which the packed header
        // below needs.
        getSerializedSize();
        if (limit_ != 0) {
            output.writeUInt32(1, limit_);
        }
        if (mode_ != 0) {
            output.writeEnum(2, mode_);
        }
        if (sizes_.size() > 0) {
            // The raw tag 26 and then the length are written by hand because the values follow
            // without tags.
            output.writeUInt32NoTag(26);
            output.writeUInt32NoTag(sizesMemoizedSerializedSize);
        }
        for (int i = 0; i < sizes_.size(); i++) {
            // Values without their own tags; when the list is empty, both this loop and the header
            // are skipped.
            output.writeUInt32NoTag(sizes_.getInt(i));
        }
        if (!name_.isEmpty()) {
            output.writeString(4, name_);
        }
        for (int i = 0; i < segments_.size(); i++) {
            output.writeMessage(5, segments_.get(i));
        }
    }

    static {
        // Built with empty lists, which MAKE_IMMUTABLE then freezes.
        DEFAULT_INSTANCE = new SegmentConfig();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SegmentConfig, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLimit(int value) {
            copyOnWrite();
            instance.setLimit(value);
            return this;
        }

        public Builder setMode(SplitMode value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        public Builder addSize(int value) {
            // Copies the instance first, so a list in an earlier built message is not changed by
            // this add.
            copyOnWrite();
            instance.addSize(value);
            return this;
        }

        public Builder addSizes(Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllSizes(values);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder addSegment(Vector3D value) {
            copyOnWrite();
            instance.addSegment(value);
            return this;
        }

    }
}
