/*
 * A protobuf-lite message with three uint32 scalars (fields 1, 4, 8), an enum scalar (field 2) and
 * four repeated message lists (fields 3, 5, 6, 7). Parsing fills the fields directly in
 * MERGE_FROM_STREAM. Builder methods call copyOnWrite, then static helpers that reach the private
 * mutators on the builder's own instance. Each list begins as the shared immutable empty list and
 * is copied to a mutable one before its first append. getSerializedSize and writeTo visit the
 * fields in ascending number and skip zero scalars and empty lists, so their totals match.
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
import java.util.List;
import java.util.Objects;

/**
 * Scalar fields 1, 2, 4 and 8 and repeated message fields 3, 5, 6 and 7. A scalar equal to 0
 * counts as unset and is never written. zone_id is the id of the map the zones belong to; segments
 * and points are zone outlines (CleanRoutine), extra points the recognised objects (Catalog).
 */
public final class ZoneInfo extends GeneratedMessageLite<ZoneInfo, ZoneInfo.Builder> implements MessageLiteOrBuilder {

    private static final ZoneInfo DEFAULT_INSTANCE
            = new ZoneInfo();

    private int bitField0;
    private int zoneId;
    /**
     * Holds the raw wire number, not the enum, so numbers outside 0 to 14 read by readEnum are
     * kept and written back unchanged; getType maps them to UNRECOGNIZED and getTypeValue returns
     * them as they are.
     */
    private int type;
    /**
     * All four lists start as the shared immutable empty list; the first append replaces it with a
     * mutable copy.
     */
    private Internal.ProtobufList<CleanRoutine> segments = GeneratedMessageLite.emptyProtobufList();
    private int modifyFlag;
    private Internal.ProtobufList<MapMessage> rooms = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<CleanRoutine> points = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Catalog> extraPoints = GeneratedMessageLite.emptyProtobufList();
    private int level;

    private ZoneInfo() {}

    /**
     * repeated CleanRoutine segments = 3;
     * @param value
     */
    private void addSegments(CleanRoutine value) {
        // The null check runs before the list is copied or touched, so a rejected value leaves
        // segments unchanged.
        Objects.requireNonNull(value);
        ensureSegmentsIsMutable();
        segments.add(value);
    }

    /**
     * repeated MapMessage rooms = 5;
     * @param builderForValue
     */
    private void addRooms(MapMessage.Builder builderForValue) {
        ensureRoomsIsMutable();
        // The room is built at the moment of the call and stored as a finished message; a null
        // builder fails here with a NullPointerException.
        rooms.add(builderForValue.build());
    }

    /**
     * repeated CleanRoutine points = 6;
     */
    private void addPoints(CleanRoutine value) {
        Objects.requireNonNull(value);
        ensurePointsIsMutable();
        points.add(value);
    }

    /**
     * repeated Catalog extra_points = 7;
     */
    private void addExtraPoints(Catalog value) {
        Objects.requireNonNull(value);
        ensureExtraPointsIsMutable();
        extraPoints.add(value);
    }

    /**
     * uint32 level = 8;
     * @param value The level to set.
     */
    private void setLevel(int value) {

        // No range check. Zero counts as unset, so setLevel(0) removes level from the serialized
        // output.
        level = value;
    }

    /**
     * uint32 zone_id = 1;
     */
    private void setZoneId(int value) {

        // As with level, zero means unset, so setZoneId(0) leaves field 1 out of the output.
        zoneId = value;
    }

    /** ZoneType type = 2 */
    private void setType(ZoneType value) {
        Objects.requireNonNull(value);
        // Only the number is stored. NO_GO_ZONE stores 0, which is not written, and an absent
        // field reads back as 0, which forNumber maps to NO_GO_ZONE again.
        type = value.getNumber();
    }

    private void ensureSegmentsIsMutable() {
        // isModifiable is false for the shared empty list and for any list frozen by
        // MAKE_IMMUTABLE; mutableCopy yields a fresh list with the same elements.
        if (!segments.isModifiable()) {
            segments = GeneratedMessageLite.mutableCopy(segments);
        }
    }

    private void ensureRoomsIsMutable() {
        if (!rooms.isModifiable()) {
            rooms = GeneratedMessageLite.mutableCopy(rooms);
        }
    }

    private void ensurePointsIsMutable() {
        if (!points.isModifiable()) {
            points = GeneratedMessageLite.mutableCopy(points);
        }
    }

    private void ensureExtraPointsIsMutable() {
        if (!extraPoints.isModifiable()) {
            extraPoints = GeneratedMessageLite.mutableCopy(extraPoints);
        }
    }

    public static ZoneInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ZoneInfo.Builder newBuilder() {
        // Calling toBuilder on the frozen default gives a builder whose fields are all unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<ZoneInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ZoneInfo();
            }
            case NEW_BUILDER: {
                return new ZoneInfo.Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // After freezing, the lists returned by the get*List methods are read-only, so
                // callers cannot change a built message through them.
                segments.makeImmutable();
                rooms.makeImmutable();
                points.makeImmutable();
                extraPoints.makeImmutable();
                return null;
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ZoneInfo other = (ZoneInfo) arg1;
                // Presence is value != 0, which matches the zero-means-unset rule. With the merge
                // visitor, merging other.zoneId 5 into 3 yields 5, while other.zoneId 0 keeps 3.
                zoneId = visitor.visitInt(zoneId != 0, zoneId, other.zoneId != 0, other.zoneId);
                type = visitor.visitInt(type != 0, type, other.type != 0, other.type);
                // With the merge visitor, other's segments are appended after this message's own.
                segments = visitor.visitList(segments, other.segments);
                modifyFlag = visitor.visitInt(modifyFlag != 0, modifyFlag, other.modifyFlag != 0, other.modifyFlag);
                rooms = visitor.visitList(rooms, other.rooms);
                points = visitor.visitList(points, other.points);
                extraPoints = visitor.visitList(extraPoints, other.extraPoints);
                level = visitor.visitInt(level != 0, level, other.level != 0, other.level);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is (field << 3) | wire type: 8 = field 1 varint, 16 = field 2,
                        // 26 = (3 << 3) | 2 for field 3 length-delimited, and so on up to 64 =
                        // field 8 varint.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) { // field 1 VARINT
                                // A uint32 above 2147483647 comes back as a negative int. It is
                                // still nonzero, so it is written back as set. A repeated scalar
                                // tag overwrites the earlier value, so the last one wins.
                                zoneId = input.readUInt32();
                            } else if (tag == 16) { // field 2 VARINT
                                // readEnum returns any number, known or not; it is stored without
                                // checking.
                                type = input.readEnum();
                            } else if (tag == 26) { // field 3 LEN
                                // Same copy-before-append step as ensureSegmentsIsMutable, needed
                                // because a parsed message may start with the shared empty list.
                                if (!segments.isModifiable()) {
                                    segments = GeneratedMessageLite.mutableCopy(segments);
                                }
                                // Each occurrence appends one CleanRoutine, keeping wire order.
                                segments.add(input.readMessage(CleanRoutine.parser(), extensionRegistry));
                            } else if (tag == 32) { // field 4 VARINT
                                modifyFlag = input.readUInt32();
                            } else if (tag == 42) { // field 5 LEN
                                if (!rooms.isModifiable()) {
                                    rooms = GeneratedMessageLite.mutableCopy(rooms);
                                }
                                // Like segments, each occurrence of field 5 appends one room in
                                // wire order.
                                rooms.add(input.readMessage(MapMessage.parser(), extensionRegistry));
                            } else if (tag == 50) { // field 6 LEN
                                if (!points.isModifiable()) {
                                    points = GeneratedMessageLite.mutableCopy(points);
                                }
                                points.add(input.readMessage(CleanRoutine.parser(), extensionRegistry));
                            } else if (tag == 58) { // field 7 LEN
                                if (!extraPoints.isModifiable()) {
                                    extraPoints = GeneratedMessageLite.mutableCopy(extraPoints);
                                }
                                extraPoints.add(input.readMessage(Catalog.parser(), extensionRegistry));
                            } else if (tag == 64) { // field 8 VARINT
                                level = input.readUInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // readTag returns 0 at end of input.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Parse errors are rethrown wrapped, with this partly filled message
                        // attached.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage())
                                        .setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so when its loop ends it falls through to this case
            // and also returns DEFAULT_INSTANCE; this is why "fallthrough" is suppressed.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field lets only one thread create
                // the parser.
                if (PARSER == null) {
                    synchronized (ZoneInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static volatile Parser<ZoneInfo> PARSER;

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the total is then stored and returned directly on later
        // calls.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (zoneId != 0) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, zoneId);
        }
        // NO_GO_ZONE's number is 0, so this is the same zero-omit rule used for the other scalars.
        if (type != ZoneType.NO_GO_ZONE.getNumber()) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, type);
        }
        // Each element costs tag, length varint and body; a segment with a 10-byte body adds 1 + 1
        // + 10 = 12 bytes.
        for (int i = 0, segmentsSize = segments.size(); i < segmentsSize; i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, segments.get(i));
        }
        if (modifyFlag != 0) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(4, modifyFlag);
        }
        for (int i = 0, roomsSize = rooms.size(); i < roomsSize; i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, rooms.get(i));
        }
        for (int i = 0, pointsSize = points.size(); i < pointsSize; i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, points.get(i));
        }
        for (int i = 0, extraPointsSize = extraPoints.size(); i < extraPointsSize; i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, extraPoints.get(i));
        }
        if (level != 0) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(8, level);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * uint32 level = 8;
     * @return The level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * uint32 zone_id = 1;
     * @return The zoneId.
     */
    public int getZoneId() {
        return zoneId;
    }

    /**
     * ZoneType type = 2;
     * @return The type.
     */
    public ZoneType getType() {
        ZoneType result = ZoneType.forNumber(type);
        // For an unknown number such as 15, forNumber returns null and the getter returns
        // UNRECOGNIZED.
        return result == null ? ZoneType.UNRECOGNIZED : result;
    }

    /**
     * ZoneType type = 2;
     * @return The enum numeric value on the wire for type.
     */
    public int getTypeValue() {
        return type;
    }

    /**
     * uint32 modify_flag = 4; nonzero on a ROOM_SEGMENTATION_MODIFY layer that holds edited rooms.
     */
    public int getModifyFlag() {
        return modifyFlag;
    }

    public List<CleanRoutine> getSegmentsList() {
        // Returns the internal list itself, not a copy.
        return segments;
    }

    public List<Catalog> getExtraPointsList() {
        return extraPoints;
    }

    public int getRoomsCount() {
        return rooms.size();
    }

    /**
     * repeated MapMessage rooms = 5;
     * @return A list containing the rooms.
     */
    public List<MapMessage> getRoomsList() {
        return rooms;
    }

    public List<CleanRoutine> getPointsList() {
        return points;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field order and skip conditions here must mirror getSerializedSize exactly, because
        // callers use that size for the length prefix of this message.
        if (zoneId != 0) {
            output.writeUInt32(1, zoneId);
        }
        if (type != ZoneType.NO_GO_ZONE.getNumber()) {
            output.writeEnum(2, type);
        }
        for (int i = 0, segmentsSize = segments.size(); i < segmentsSize; i++) {
            output.writeMessage(3, segments.get(i));
        }
        if (modifyFlag != 0) {
            output.writeUInt32(4, modifyFlag);
        }
        for (int i = 0, roomsSize = rooms.size(); i < roomsSize; i++) {
            output.writeMessage(5, rooms.get(i));
        }
        for (int i = 0, pointsSize = points.size(); i < pointsSize; i++) {
            output.writeMessage(6, points.get(i));
        }
        for (int i = 0, extraPointsSize = extraPoints.size(); i < extraPointsSize; i++) {
            output.writeMessage(7, extraPoints.get(i));
        }
        if (level != 0) {
            output.writeUInt32(8, level);
        }
    }

    /**
     * Builder calls these static helpers on its own copied instance to reach the private mutators.
     */
    static void addSegmentsTo(ZoneInfo instance, CleanRoutine value) { instance.addSegments(value); }
    static void addPointsTo(ZoneInfo instance, CleanRoutine value) { instance.addPoints(value); }
    static void addExtraPointsTo(ZoneInfo instance, Catalog value) { instance.addExtraPoints(value); }
    static void addRoomsTo(ZoneInfo instance, MapMessage.Builder value) { instance.addRooms(value); }
    static void setLevelOf(ZoneInfo instance, int value) { instance.setLevel(value); }
    static void setZoneIdOf(ZoneInfo instance, int value) { instance.setZoneId(value); }
    static void setTypeOf(ZoneInfo instance, ZoneType value) { instance.setType(value); }
    static ZoneInfo defaultInstance() { return DEFAULT_INSTANCE; }

    public static final class Builder extends GeneratedMessageLite.Builder<ZoneInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() { super(defaultInstance()); }

        public Builder addSegments(CleanRoutine value) {
            // copyOnWrite gives the builder its own instance before the change, so messages it
            // built earlier keep their contents.
            copyOnWrite();
            addSegmentsTo(instance, value);
            return this;
        }

        public Builder addPoints(CleanRoutine value) {
            copyOnWrite();
            addPointsTo(instance, value);
            return this;
        }

        public Builder addExtraPoints(Catalog value) {
            copyOnWrite();
            addExtraPointsTo(instance, value);
            return this;
        }

        public Builder addRooms(MapMessage.Builder builderForValue) {
            copyOnWrite();
            addRoomsTo(instance, builderForValue);
            return this;
        }

        public Builder setLevel(int value) {
            copyOnWrite();
            setLevelOf(instance, value);
            return this;
        }

        public Builder setZoneId(int value) {
            copyOnWrite();
            setZoneIdOf(instance, value);
            return this;
        }

        public Builder setType(ZoneType value) {
            copyOnWrite();
            setTypeOf(instance, value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }
}
