/*
 * Holds one record message in protobuf lite form, combining a scalar angle and timestamp, a
 * string-keyed map of SensorReading layers, two Waypoint poses, a stats message and a list of
 * routes. Parsing reads tags one at a time into a fresh instance: it merges repeated message
 * fields into earlier values, appends routes and inserts map entries. getSerializedSize and
 * writeTo then walk the fields in the same order with the same skip rules. Once the runtime calls
 * makeImmutable, the map and list are frozen; the default instance, frozen in the static block,
 * serves as the shared empty value and the parser's template.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fields are alignAngle (1, double), layers (2, map from string to SensorReading), robotPose (3) and
 * dockPose (4) as Waypoint, timestamp (5, uint64), stats (6, RecordStats) and routes (7, repeated
 * Route). Message fields use null for unset, and only those fields can report presence.
 */
public final class Record extends GeneratedMessageLite<Record, Record.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily on the first GET_PARSER under a class lock; volatile so the single parser is
     * safely published.
     */
    private static volatile Parser<Record> PARSER;
    private static final Record DEFAULT_INSTANCE = new Record();
    private Waypoint robotPose;
    private Waypoint dockPose;
    private RecordStats stats;
    private double alignAngle;
    private long timestamp;
    /**
     * Starts as the shared empty map field; parsing replaces it with a mutable copy before
     * inserting, so the shared empty map is never written.
     */
    private MapFieldLite<String, SensorReading> layers_ = MapFieldLite.emptyMapField();
    /**
     * Replaced by a mutable copy before the first parsed route is added, like the map above.
     */
    private Internal.ProtobufList<Route> routes_ = emptyProtobufList();
    private int presence;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Record() {
    }

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Raw map field accessor, used for this record and, while merging, for the other record's map.
     */
    private MapFieldLite<String, SensorReading> layerMap() {
        return this.layers_;
    }

    public static Record fromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid encoding of this
        // message.
        return (Record) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Record> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public double getAlignAngle() {
        return this.alignAngle;
    }

    public Waypoint getDockPose() {
        Waypoint waypoint = this.dockPose;
        // Unset and empty dockPose both come back as Waypoint's default.
        return waypoint == null ? Waypoint.getDefaultInstance() : waypoint;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Both collections are frozen so a finished message cannot be changed through
                // getRoutes or the map field.
                this.layers_.makeImmutable();
                this.routes_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Record other = (Record) arg1;
                // Java treats -0.0 == 0.0, so a negative zero alignAngle counts as unset and is never
                // written. NaN is not equal to 0, so it is written.
                this.alignAngle = visitor.visitDouble(this.alignAngle != 0.0d, this.alignAngle, other.alignAngle != 0.0d, other.alignAngle);
                // When merging, other's entries are put into this map, so a key present in both
                // ends with other's SensorReading.
                this.layers_ = visitor.visitMap(this.layers_, other.layerMap());
                // Message fields merge recursively; a pose set only in other is taken from other.
                this.robotPose = (Waypoint) visitor.visitMessage(this.robotPose, other.robotPose);
                this.dockPose = (Waypoint) visitor.visitMessage(this.dockPose, other.dockPose);
                // A nonzero timestamp in other replaces this one when merging; zero counts as
                // unset.
                this.timestamp = visitor.visitLong(this.timestamp != 0, this.timestamp, other.timestamp != 0, other.timestamp);
                this.stats = (RecordStats) visitor.visitMessage(this.stats, other.stats);
                // Other's routes are appended after this record's routes.
                this.routes_ = visitor.visitList(this.routes_, other.routes_);
                // Only the merge visitor may change the message, since this visit path is also
                // walked by visitors that must leave it untouched.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.presence |= other.presence;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 9 is field 1 with the 64-bit wire type; 18, 26, 34, 50 and 58 are
                        // fields 2, 3, 4, 6 and 7 as length-delimited data, 40 is field 5 as a
                        // varint, and 0 marks the end of input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 9) {
                            this.alignAngle = codedInputStream.readDouble();
                        } else if (readTag == 18) {
                            if (!this.layers_.isMutable()) {
                                this.layers_ = this.layers_.mutableCopy();
                            }
                            // Each tag-18 occurrence is one entry with key and value; a repeated
                            // key overwrites the earlier value, and a missing key or value falls
                            // back to the defaults in EntryDefaults.
                            EntryDefaults.entryDefault.parseInto(this.layers_, codedInputStream, extensionRegistryLite);
                        } else if (readTag == 26) {
                            // As with any singular message field, a repeated robotPose or dockPose
                            // is merged into the value already read.
                            Waypoint waypoint = this.robotPose;
                            Waypoint.Builder builder = null;
                            if (waypoint != null) {
                                builder = waypoint.toBuilder();
                            }
                            Waypoint parsed = (Waypoint) codedInputStream.readMessage(Waypoint.parser(), extensionRegistryLite);
                            this.robotPose = parsed;
                            if (builder != null) {
                                builder.mergeFrom(parsed);
                                this.robotPose = (Waypoint) builder.buildPartial();
                            }
                        } else if (readTag == 34) {
                            Waypoint waypoint = this.dockPose;
                            Waypoint.Builder builder = null;
                            if (waypoint != null) {
                                builder = waypoint.toBuilder();
                            }
                            Waypoint parsed = (Waypoint) codedInputStream.readMessage(Waypoint.parser(), extensionRegistryLite);
                            this.dockPose = parsed;
                            if (builder != null) {
                                builder.mergeFrom(parsed);
                                this.dockPose = (Waypoint) builder.buildPartial();
                            }
                        } else if (readTag == 40) {
                            // uint64 values above Long.MAX_VALUE come back as negative longs but
                            // keep their bit pattern.
                            this.timestamp = codedInputStream.readUInt64();
                        } else if (readTag == 50) {
                            // The stats field follows the same merge-on-repeat rule as the two
                            // poses.
                            RecordStats stats = this.stats;
                            RecordStats.Builder builder = null;
                            if (stats != null) {
                                builder = stats.toBuilder();
                            }
                            RecordStats parsed = (RecordStats) codedInputStream.readMessage(RecordStats.parser(), extensionRegistryLite);
                            this.stats = parsed;
                            if (builder != null) {
                                builder.mergeFrom(parsed);
                                this.stats = (RecordStats) builder.buildPartial();
                            }
                        } else if (readTag != 58) {
                            // Unrecognized tags are skipped and not kept; an end-group tag makes
                            // skipField return false and stops the loop.
                            if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } else {
                            if (!this.routes_.isModifiable()) {
                                this.routes_ = GeneratedMessageLite.mutableCopy(this.routes_);
                            }
                            // One route is appended per tag-58 occurrence, preserving wire order
                            // and duplicates.
                            this.routes_.add((Route) codedInputStream.readMessage(Route.parser(), extensionRegistryLite));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the partly
                        // filled record travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Record.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public Map<String, SensorReading> getLayers() {
        // Read-only view over the live map field, so callers cannot add or remove layers through
        // it.
        return Collections.unmodifiableMap(layerMap());
    }

    public Waypoint getRobotPose() {
        Waypoint waypoint = this.robotPose;
        return waypoint == null ? Waypoint.getDefaultInstance() : waypoint;
    }

    public int getRouteCount() {
        return this.routes_.size();
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        double alignAngle = this.alignAngle;
        int i = 0;
        // A set alignAngle always costs 9 bytes, 1 tag byte and 8 fixed bytes, whatever the value.
        int size = alignAngle != 0.0d ? 0 + CodedOutputStream.computeDoubleSize(1, alignAngle) : 0;
        for (Map.Entry<String, SensorReading> next : layerMap().entrySet()) {
            // Each map entry is sized as its own field-2 message holding key and value, so two
            // layers add two tag-and-length prefixes.
            size += EntryDefaults.entryDefault.computeMessageSize(2, next.getKey(), next.getValue());
        }
        if (this.robotPose != null) {
            // Message fields count whenever non-null, even when empty, where a Waypoint whose own
            // size is 0 still costs 2 bytes.
            size += CodedOutputStream.computeMessageSize(3, getRobotPose());
        }
        if (this.dockPose != null) {
            size += CodedOutputStream.computeMessageSize(4, getDockPose());
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            // A timestamp of 1 adds 2 bytes; a negative long, meaning the top bit is set, takes
            // the 10-byte varint maximum plus the tag.
            size += CodedOutputStream.computeUInt64Size(5, timestamp);
        }
        if (this.stats != null) {
            size += CodedOutputStream.computeMessageSize(6, getStats());
        }
        while (i < this.routes_.size()) {
            size += CodedOutputStream.computeMessageSize(7, this.routes_.get(i));
            i++;
        }
        // Cached for later calls; the cache holds only while the fields stay as measured.
        this.memoizedSerializedSize = size;
        return size;
    }

    public List<Route> getRoutes() {
        // Returns the list field itself, which is frozen once the message is made immutable.
        return this.routes_;
    }

    public RecordStats getStats() {
        RecordStats stats = this.stats;
        // Returns RecordStats' default when unset, so an empty result does not show whether stats
        // was present.
        return stats == null ? RecordStats.getDefaultInstance() : stats;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Use this to tell an unset dockPose from an empty one, because getDockPose returns a
     * default for both.
     */
    public boolean hasDockPose() {
        return this.dockPose != null;
    }

    public boolean hasRobotPose() {
        // True once field 3 has been parsed or merged in, even if that Waypoint is itself empty.
        return this.robotPose != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        double alignAngle = this.alignAngle;
        if (alignAngle != 0.0d) {
            // Same test as getSerializedSize, so a negative zero is skipped here too and the byte
            // count matches.
            codedOutputStream.writeDouble(1, alignAngle);
        }
        for (Map.Entry<String, SensorReading> next : layerMap().entrySet()) {
            // Entries go out in the map's iteration order, the same order getSerializedSize
            // walked.
            EntryDefaults.entryDefault.serializeTo(codedOutputStream, 2, next.getKey(), next.getValue());
        }
        if (this.robotPose != null) {
            codedOutputStream.writeMessage(3, getRobotPose());
        }
        if (this.dockPose != null) {
            codedOutputStream.writeMessage(4, getDockPose());
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            codedOutputStream.writeUInt64(5, timestamp);
        }
        if (this.stats != null) {
            codedOutputStream.writeMessage(6, getStats());
        }
        for (int i = 0; i < this.routes_.size(); i++) {
            codedOutputStream.writeMessage(7, this.routes_.get(i));
        }
    }

    static Record defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Record, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Record.defaultInstance());
        }
    }

    /**
     * Holder class, so the entry descriptor is built on first use of the layers field rather than
     * when Record loads; its key default is the empty string and its value default is
     * SensorReading's default instance.
     */
    private static final class EntryDefaults {
        static final MapEntryLite<String, SensorReading> entryDefault = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, SensorReading.getDefaultInstance());
    }
}
