/*
 * A protobuf-lite message holding one repeated field 1 of ScheduleConfig messages. parseFromBytes
 * and parser() decode it from bytes through MERGE_FROM_STREAM, which appends each occurrence in
 * wire order. Builder can only add many zones at once or clear them, each time through copyOnWrite
 * and then a static helper that calls the private mutator. The list starts as the shared immutable
 * empty list, is copied before the first append and is frozen again by MAKE_IMMUTABLE.
 */
package app.telemetry;

import com.google.protobuf.AbstractMessageLite;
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

public final class ZoneList extends GeneratedMessageLite<ZoneList, ZoneList.Builder> implements MessageLiteOrBuilder {

    private static final ZoneList DEFAULT_INSTANCE = new ZoneList();
    /**
     * Begins as the shared immutable empty list; ensureZonesIsMutable copies it before the first
     * change.
     */
    private Internal.ProtobufList<ScheduleConfig> zones
            = GeneratedMessageLite.emptyProtobufList();

    private ZoneList() {}

    private void addAllZones(
            Iterable<? extends ScheduleConfig> values) {
        // The list must be mutable before addAll; AbstractMessageLite.addAll then appends the
        // values in iteration order.
        ensureZonesIsMutable();
        AbstractMessageLite.addAll(values, zones);
    }
    private void clearZones() {
        // The list is swapped for the shared empty list rather than cleared in place, so the old
        // list object is left untouched.
        zones = emptyProtobufList();
    }

    private void ensureZonesIsMutable() {
        if (!zones.isModifiable()) {
            zones =
                    GeneratedMessageLite.mutableCopy(zones);
        }
    }

    public static ZoneList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ZoneList parseFromBytes(
            byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        // Parses the whole array and throws InvalidProtocolBufferException on malformed input.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ZoneList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // After this, getZonesList hands out a read-only list.
                zones.makeImmutable();
                return null;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ZoneList other = (ZoneList) arg1;
                // With the merge visitor, other's zones are appended after this message's own.
                zones = visitor.visitList(zones, other.zones);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 10 = (1 << 3) | 2, field 1 length-delimited; each occurrence adds
                            // one ScheduleConfig.
                            if (tag == 10) { // field 1 LEN
                                if (!zones.isModifiable()) {
                                    zones = GeneratedMessageLite.mutableCopy(zones);
                                }
                                zones.add(input.readMessage(ScheduleConfig.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Errors are rethrown wrapped, with this partly filled message attached.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage())
                                        .setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case and so also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile field plus the class lock let only one
                // thread create the parser.
                if (parser == null) {
                    synchronized (ZoneList.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static Parser<ZoneList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<ZoneList> parser;

    public int getZonesCount() {
        return zones.size();
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the stored total is reused on later calls.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0, size1 = zones.size(); i < size1; i++) {
            // Each zone adds tag, length prefix and body; writeTo must emit the same elements in
            // the same order.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, zones.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    public List<ScheduleConfig> getZonesList() {
        // Returns the internal list itself, not a copy.
        return zones;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        for (int i = 0, size = zones.size(); i < size; i++) {
            output.writeMessage(1, zones.get(i));
        }
    }

    static void addAllZonesTo(ZoneList instance, Iterable value) { instance.addAllZones(value); }
    static void clearZonesOf(ZoneList instance) { instance.clearZones(); }
    static ZoneList defaultInstance() { return DEFAULT_INSTANCE; }

    public static final class Builder extends GeneratedMessageLite.Builder<ZoneList, Builder> implements MessageLiteOrBuilder {
        /**
         * Starts from the frozen default, so a new builder has no zones.
         */
        private Builder() { super(defaultInstance()); }

        public Builder addAllZones(Iterable<? extends ScheduleConfig> values) {
            // copyOnWrite gives the builder its own instance before the change, so messages it
            // built earlier keep their zones.
            copyOnWrite();
            addAllZonesTo(instance, values);
            return this;
        }

        public Builder clearZones() {
            copyOnWrite();
            clearZonesOf(instance);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }
}
