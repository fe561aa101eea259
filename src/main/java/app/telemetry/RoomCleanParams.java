/*
 * Holds six unsigned 32-bit settings for one room in a protobuf-lite message and converts them to
 * and from the wire format. Values are set only through the Builder, which copies the instance
 * before each change, while parsing fills a fresh instance through the MERGE_FROM_STREAM branch of
 * dynamicMethod. getSerializedSize and writeTo walk the same fields in the same order and skip
 * every zero, so a zero field costs no bytes and reads back as zero. The shared default instance
 * is built and frozen in the static block, and newBuilder, parser and the Builder all start from
 * it.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Clean params of one room: map id (1), room id (2), blower mode (3), clean level (4), clean
 * times (5) and mopping mode (6), all uint32. A value of 0 is not written.
 */
public final class RoomCleanParams extends GeneratedMessageLite<RoomCleanParams, RoomCleanParams.Builder> implements MessageLiteOrBuilder {

    /**
     * Shared all-zero instance, frozen at class load; builders and the parser start from it.
     */
    private static final RoomCleanParams DEFAULT_INSTANCE;

    /**
     * Created lazily in GET_PARSER; volatile so a thread that sees it non-null also sees it fully
     * built.
     */
    private static volatile Parser<RoomCleanParams> PARSER;

    /**
     * A uint32 on the wire held in a Java int, so a value above 2147483647 reads back negative;
     * for this field and the five below, 0 means unset.
     */
    private int mapId_;
    private int roomId_;
    private int blowerMode_;
    private int cleanLevel_;
    private int cleanTimes_;
    private int moppingMode_;

    private RoomCleanParams() {
    }

    public static RoomCleanParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<RoomCleanParams> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * <code>uint32 map_id = 1;</code>
     */
    public int getMapId() {
        return mapId_;
    }

    /**
     * Private: only the Builder calls it, after copyOnWrite, so a built message is not changed in
     * place.
     */
    private void setMapId(int value) {
        mapId_ = value;
    }

    /**
     * <code>uint32 room_id = 2;</code>
     */
    public int getRoomId() {
        return roomId_;
    }

    private void setRoomId(int value) {
        roomId_ = value;
    }

    /**
     * <code>uint32 blower_mode = 3;</code>
     */
    public int getBlowerMode() {
        return blowerMode_;
    }

    private void setBlowerMode(int value) {
        blowerMode_ = value;
    }

    /**
     * <code>uint32 clean_level = 4;</code>
     */
    public int getCleanLevel() {
        return cleanLevel_;
    }

    private void setCleanLevel(int value) {
        cleanLevel_ = value;
    }

    /**
     * <code>uint32 clean_times = 5;</code>
     */
    public int getCleanTimes() {
        return cleanTimes_;
    }

    private void setCleanTimes(int value) {
        cleanTimes_ = value;
    }

    /**
     * <code>uint32 mopping_mode = 6;</code>
     */
    public int getMoppingMode() {
        return moppingMode_;
    }

    private void setMoppingMode(int value) {
        moppingMode_ = value;
    }

    /**
     * The single entry point protobuf-lite calls for creating, merging, parsing and parser lookup;
     * the method argument picks the branch.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new RoomCleanParams();
            }
            case IS_INITIALIZED:  {
                // All fields are optional scalars, so any instance counts as initialized; the
                // non-null default instance is the answer.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // There are no list or message fields here, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER:  {
                return new RoomCleanParams.Builder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                RoomCleanParams other = (RoomCleanParams) arg1;
                // The present flags are value != 0, so a zero counts as unset: when merging, a
                // zero in other leaves the current value and a non-zero one replaces it.
                mapId_ = visitor.visitInt(mapId_ != 0, mapId_, other.mapId_ != 0, other.mapId_);
                roomId_ = visitor.visitInt(roomId_ != 0, roomId_, other.roomId_ != 0, other.roomId_);
                blowerMode_ = visitor.visitInt(blowerMode_ != 0, blowerMode_, other.blowerMode_ != 0, other.blowerMode_);
                cleanLevel_ = visitor.visitInt(cleanLevel_ != 0, cleanLevel_, other.cleanLevel_ != 0, other.cleanLevel_);
                cleanTimes_ = visitor.visitInt(cleanTimes_ != 0, cleanTimes_, other.cleanTimes_ != 0, other.cleanTimes_);
                moppingMode_ = visitor.visitInt(moppingMode_ != 0, moppingMode_, other.moppingMode_ != 0, other.moppingMode_);
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number shifted left 3 bits with wire type 0 for a
                        // varint, so field 1 gives 8 and field 6 gives 48.
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input is used up.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                mapId_ = input.readUInt32();
                                break;
                            case 16:
                                roomId_ = input.readUInt32();
                                break;
                            case 24:
                                blowerMode_ = input.readUInt32();
                                break;
                            case 32:
                                cleanLevel_ = input.readUInt32();
                                break;
                            case 40:
                                cleanTimes_ = input.readUInt32();
                                break;
                            case 48:
                                moppingMode_ = input.readUInt32();
                                break;
                            default:
                                // Unknown fields are skipped and not kept.
                                if (!input.skipField(tag)) {
                                    // skipField returns false on an end-group tag, which ends this
                                    // message.
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions that carry the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are wrapped the same way, so callers see one exception
                        // type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE:  {
                // After parsing, the fields are in this instance; the returned default is not the
                // result.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                // Double-checked locking: the unlocked test keeps later calls cheap, and the
                // locked one makes sure only one parser is created.
                if (PARSER == null) {
                    synchronized (RoomCleanParams.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<RoomCleanParams>(DEFAULT_INSTANCE);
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
        // -1 marks a size not yet computed; the cached value is reused because a built message
        // does not change.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (mapId_ != 0) {
            // One tag byte plus the varint: for mapId_ = 300 this adds 1 + 2 = 3 bytes.
            size += CodedOutputStream.computeUInt32Size(1, mapId_);
        }
        if (roomId_ != 0) {
            size += CodedOutputStream.computeUInt32Size(2, roomId_);
        }
        if (blowerMode_ != 0) {
            size += CodedOutputStream.computeUInt32Size(3, blowerMode_);
        }
        if (cleanLevel_ != 0) {
            size += CodedOutputStream.computeUInt32Size(4, cleanLevel_);
        }
        if (cleanTimes_ != 0) {
            size += CodedOutputStream.computeUInt32Size(5, cleanTimes_);
        }
        if (moppingMode_ != 0) {
            size += CodedOutputStream.computeUInt32Size(6, moppingMode_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same order and zero tests as getSerializedSize, so the bytes written match the
        // computed size.
        if (mapId_ != 0) {
            output.writeUInt32(1, mapId_);
        }
        if (roomId_ != 0) {
            output.writeUInt32(2, roomId_);
        }
        if (blowerMode_ != 0) {
            output.writeUInt32(3, blowerMode_);
        }
        if (cleanLevel_ != 0) {
            output.writeUInt32(4, cleanLevel_);
        }
        if (cleanTimes_ != 0) {
            output.writeUInt32(5, cleanTimes_);
        }
        if (moppingMode_ != 0) {
            output.writeUInt32(6, moppingMode_);
        }
    }

    static {
        // The static initializer runs once, when the class loads, and freezes the default right
        // after creating it.
        DEFAULT_INSTANCE = new RoomCleanParams();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomCleanParams, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            // Starts from the default instance; the first setter copies it before writing.
            super(DEFAULT_INSTANCE);
        }

        public Builder setMapId(int value) {
            // Copies the shared or already built instance first, so messages built earlier keep
            // their values.
            copyOnWrite();
            instance.setMapId(value);
            return this;
        }

        public Builder setRoomId(int value) {
            copyOnWrite();
            instance.setRoomId(value);
            return this;
        }

        public Builder setBlowerMode(int value) {
            copyOnWrite();
            instance.setBlowerMode(value);
            return this;
        }

        public Builder setCleanLevel(int value) {
            copyOnWrite();
            instance.setCleanLevel(value);
            return this;
        }

        public Builder setCleanTimes(int value) {
            copyOnWrite();
            instance.setCleanTimes(value);
            return this;
        }

        public Builder setMoppingMode(int value) {
            copyOnWrite();
            instance.setMoppingMode(value);
            return this;
        }

    }
}
