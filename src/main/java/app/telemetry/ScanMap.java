package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Scan layer of the map layers: only field 1, the scan grid as a Reading, like the barrier layer.
 * An unset field is kept as null, not as the default Reading.
 */
public final class ScanMap extends GeneratedMessageLite<ScanMap, ScanMap.Builder> implements MessageLiteOrBuilder {

    private static final ScanMap DEFAULT_INSTANCE
            = new ScanMap();

    private Reading map;

    private ScanMap() {}

    public static Parser<ScanMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public Reading getMap() {
        // A null field reads as Reading's default instance, so callers never get null but can't
        // tell an unset field from a default one here.
        return map == null ? Reading.getDefaultInstance() : map;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScanMap();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ScanMap other = (ScanMap) arg1;
                // The combined field from both messages replaces map.
                map = visitor.visitMessage(map, other.map);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 means the input is used up and ends the loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) { // field 1 LEN
                            // Tag 10 is (1 << 3) | 2, field 1 as length-delimited. If field 1
                            // appears again, the later copy is merged into the earlier one instead
                            // of replacing it.
                            GeneratedMessageLite.Builder subBuilder = null;
                            if (map != null) {
                                subBuilder = map.toBuilder();
                            }
                            map = input.readMessage(Reading.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(map);
                                map = (Reading) subBuilder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            // skipField returns false on an end-group tag, which also ends this
                            // message.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Parse errors leave as unchecked exceptions that carry the partly filled
                        // message.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage())
                                .setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // The parsed fields are in this instance, not in the returned value.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The field must stay volatile so other threads see a
                // fully built parser.
                if (parser == null) {
                    synchronized (ScanMap.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser<ScanMap> parser;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Only a set field counts. The result is cached, and -1 means not yet computed.
        if (map != null) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getMap());
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (map != null) output.writeMessage(1, getMap());
    }

    public static ScanMap defaultInstance() { return DEFAULT_INSTANCE; }

    public static final class Builder extends GeneratedMessageLite.Builder<ScanMap, Builder> implements MessageLiteOrBuilder {
        private Builder() { super(defaultInstance()); }
    }

    static {
        // Freezes the shared default once, at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
