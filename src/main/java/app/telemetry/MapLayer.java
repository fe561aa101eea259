/*
 * Holds a protobuf-lite message in which at most one of six sub-messages is present at a time. The
 * pair layerCase_ (the field number, 0 when none) and layer_ (the payload object) records which
 * one. Parsing, visiting, size computation and writing all dispatch on layerCase_ and cast layer_
 * to the type tied to that number, so the two fields must always change together. The runtime
 * reaches creation, merging, parsing and parser lookup through dynamicMethod. getSerializedSize
 * caches its result, and writeTo emits only the field whose number matches layerCase_.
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

/**
 * Protobuf lite message holding exactly one of several layer payloads (a oneof).
 */
public  final class MapLayer extends
        GeneratedMessageLite<
                MapLayer, MapLayer.Builder> implements
        MessageLiteOrBuilder {

    /**
     * Shared empty message returned by instance() and GET_DEFAULT_INSTANCE; it also seeds the
     * Builder and the parser.
     */
    private static final MapLayer defaultInstance;
    static {
        defaultInstance = new MapLayer();
        // Frozen before any use, because every builder and parser starts from this same object.
        defaultInstance.makeImmutable();
    }

    private MapLayer() {
    }
    /**
     * Field number of the payload now in layer_: 0 means none, and 1 to 6 choose the type that
     * layer_ is cast to everywhere else in the class.
     */
    private int layerCase_ = 0;
    /**
     * Payload of the active case, or null while layerCase_ is 0; its runtime type depends on
     * layerCase_, so it must never be set without also setting layerCase_.
     */
    private Object layer_;
    /**
     * Each constant's number equals the field number used when parsing and writing, with 0
     * standing for no payload.
     */
    public enum LayerCase implements Internal.EnumLite {
        BARRIER_MAP_MSG(1),
        OCCUPANCY_GRID_MSG(2),
        OCCUPANCY_STATUS_MSG(3),
        ROOM_SEG_LAYER_MSG(4),
        SCAN_MAP_MSG(5),
        SEMANTIC_LAYER_MSG(6),
        LAYER_NOT_SET(0);
        private final int value;
        private LayerCase(int value) {
            this.value = value;
        }
        /**
         * Any number outside 0 to 6 yields null, so getLayerCase can return null if layerCase_
         * ever holds such a value.
         */
        public static LayerCase forNumber(int value) {
            switch (value) {
                case 1: return BARRIER_MAP_MSG;
                case 2: return OCCUPANCY_GRID_MSG;
                case 3: return OCCUPANCY_STATUS_MSG;
                case 4: return ROOM_SEG_LAYER_MSG;
                case 5: return SCAN_MAP_MSG;
                case 6: return SEMANTIC_LAYER_MSG;
                case 0: return LAYER_NOT_SET;
                default: return null;
            }
        }
        @Override
        public int getNumber() {
            return this.value;
        }

        @Deprecated
        public static LayerCase valueOf(int value) {
            return forNumber(value);
        }
    };

    /**
     * Created lazily on the first GET_PARSER request; volatile so the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<MapLayer> PARSER;
    /**
     * Returns the default instance.
     */
    public static MapLayer instance() {
        return defaultInstance;
    }

    /**
     * Maps the stored number to its constant, e.g. layerCase_ 5 gives SCAN_MAP_MSG and 0 gives
     * LAYER_NOT_SET.
     */
    public LayerCase
    getLayerCase() {
        return LayerCase.forNumber(
                layerCase_);
    }

    /**
     * <code>.BarrierMap barrier_map_msg = 1;</code>
     */
    public BarrierMap getBarrierMapMsg() {
        // Returns the payload only while case 1 is active; with any other case, or none, it
        // returns the BarrierMap default, so the result is never null.
        if (layerCase_ == 1) {
            return (BarrierMap) layer_;
        }
        return BarrierMap.getDefaultInstance();
    }
    /**
     * <code>.CleanRequest occupancy_grid_msg = 2;</code>
     */
    public CleanRequest getOccupancyGridMsg() {
        // Same rule for case 2: the CleanRequest default is returned unless case 2 is active.
        if (layerCase_ == 2) {
            return (CleanRequest) layer_;
        }
        return CleanRequest.getDefaultInstance();
    }
    /**
     * <code>.ScanMap scan_map_msg = 5;</code>
     */
    public ScanMap getScanMapMsg() {
        // Same rule for case 5, falling back to the ScanMap default.
        if (layerCase_ == 5) {
            return (ScanMap) layer_;
        }
        return ScanMap.defaultInstance();
    }

    /**
     * Single entry point the protobuf-lite runtime uses for creation, merging, parsing and parser
     * lookup; any MethodToInvoke value without a branch ends in UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MapLayer();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            // This class has no repeated field, so there is nothing of its own to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // arg0 decides how fields combine (merge or compare), and arg1 is the message
                // whose values are combined into this one.
                Visitor visitor = (Visitor) arg0;
                MapLayer other = (MapLayer) arg1;
                // Dispatches on the other message's case; the boolean tells the visitor whether
                // this message holds the same case, so it can merge the two payloads rather than
                // just take the other's.
                switch (other.getLayerCase()) {
                    case BARRIER_MAP_MSG: {
                        layer_ = visitor.visitOneofMessage(
                                this.layerCase_ == 1, layer_, other.layer_);
                        break;
                    }
                    case OCCUPANCY_GRID_MSG: {
                        layer_ = visitor.visitOneofMessage(
                                this.layerCase_ == 2, layer_, other.layer_);
                        break;
                    }
                    case OCCUPANCY_STATUS_MSG: {
                        layer_ = visitor.visitOneofMessage(
                                this.layerCase_ == 3, layer_, other.layer_);
                        break;
                    }
                    case ROOM_SEG_LAYER_MSG: {
                        layer_ = visitor.visitOneofMessage(
                                this.layerCase_ == 4, layer_, other.layer_);
                        break;
                    }
                    case SCAN_MAP_MSG: {
                        layer_ = visitor.visitOneofMessage(
                                this.layerCase_ == 5, layer_, other.layer_);
                        break;
                    }
                    case SEMANTIC_LAYER_MSG: {
                        layer_ = visitor.visitOneofMessage(
                                this.layerCase_ == 6, layer_, other.layer_);
                        break;
                    }
                    case LAYER_NOT_SET: {
                        // The other message has no payload; the visitor is only told whether this
                        // one has.
                        visitor.visitOneofNotSet(this.layerCase_ != 0);
                        break;
                    }
                }
                // During a merge, a set case on the other message replaces this one. Merging a
                // case-2 message into a case-5 message therefore leaves layerCase_ at 2, matching
                // the layer_ just taken; an unset other leaves the case untouched.
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    if(other.layerCase_ != 0) {
                        this.layerCase_ = other.layerCase_;
                    }
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tags until end of input (tag 0) or until skipField reports an end-group
                // tag.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits plus wire type 2 for a
                        // length-delimited message, so field 1 gives 10, field 2 gives 18, and so
                        // on up to field 6 giving 50.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not stored; skipField returns
                                // false only at an end-group tag, which stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                BarrierMap.Builder subBuilder = null;
                                // If case 1 is already active, the old payload is kept in a
                                // builder so the newly read message merges into it; a payload of
                                // another case is simply replaced.
                                if (layerCase_ == 1) {
                                    subBuilder = ((BarrierMap) layer_).toBuilder();
                                }
                                layer_ =
                                        input.readMessage(BarrierMap.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((BarrierMap) layer_);
                                    layer_ = subBuilder.buildPartial();
                                }
                                // Set only after a successful read, so a read that throws leaves
                                // the previous case and payload together.
                                layerCase_ = 1;
                                break;
                            }
                            case 18: {
                                CleanRequest.Builder subBuilder = null;
                                if (layerCase_ == 2) {
                                    subBuilder = ((CleanRequest) layer_).toBuilder();
                                }
                                layer_ =
                                        input.readMessage(CleanRequest.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((CleanRequest) layer_);
                                    layer_ = subBuilder.buildPartial();
                                }
                                layerCase_ = 2;
                                break;
                            }
                            // Field 3 is read as NestedMessage, with the same merge-when-same-case
                            // rule.
                            case 26: {
                                NestedMessage.NestedMessageBuilder subBuilder = null;
                                if (layerCase_ == 3) {
                                    subBuilder = ((NestedMessage) layer_).toBuilder();
                                }
                                layer_ =
                                        input.readMessage(NestedMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((NestedMessage) layer_);
                                    layer_ = subBuilder.buildPartial();
                                }
                                layerCase_ = 3;
                                break;
                            }
                            // Field 4 is read as WeightedSample under the same rule.
                            case 34: {
                                WeightedSample.Builder subBuilder = null;
                                if (layerCase_ == 4) {
                                    subBuilder = ((WeightedSample) layer_).toBuilder();
                                }
                                layer_ =
                                        input.readMessage(WeightedSample.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((WeightedSample) layer_);
                                    layer_ = subBuilder.buildPartial();
                                }
                                layerCase_ = 4;
                                break;
                            }
                            case 42: {
                                ScanMap.Builder subBuilder = null;
                                if (layerCase_ == 5) {
                                    subBuilder = ((ScanMap) layer_).toBuilder();
                                }
                                layer_ =
                                        input.readMessage(ScanMap.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ScanMap) layer_);
                                    layer_ = subBuilder.buildPartial();
                                }
                                layerCase_ = 5;
                                break;
                            }
                            // Field 6 is read as Envelope under the same rule.
                            case 50: {
                                Envelope.Builder subBuilder = null;
                                if (layerCase_ == 6) {
                                    subBuilder = ((Envelope) layer_).toBuilder();
                                }
                                layer_ =
                                        input.readMessage(Envelope.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Envelope) layer_);
                                    layer_ = subBuilder.buildPartial();
                                }
                                layerCase_ = 6;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in RuntimeException with the partly filled
                        // message attached, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException first, so
                        // callers find one exception type carrying the partial message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // after parsing, falls through and returns the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // The outer check skips locking once the parser exists; the inner check, under the
                // lock, stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (MapLayer.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; any other value is returned straight from the cache.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // At most one branch adds to size, since layerCase_ holds one value; with case 0 the size
        // stays 0.
        if (layerCase_ == 1) {
            size += CodedOutputStream
                    .computeMessageSize(1, (BarrierMap) layer_);
        }
        if (layerCase_ == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (CleanRequest) layer_);
        }
        if (layerCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (NestedMessage) layer_);
        }
        if (layerCase_ == 4) {
            size += CodedOutputStream
                    .computeMessageSize(4, (WeightedSample) layer_);
        }
        if (layerCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (ScanMap) layer_);
        }
        if (layerCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (Envelope) layer_);
        }

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {

        // Writes only the active payload under its field number; nothing is written when
        // layerCase_ is 0.
        if (layerCase_ == 1) {
            output.writeMessage(1, (BarrierMap) layer_);
        }
        if (layerCase_ == 2) {
            output.writeMessage(2, (CleanRequest) layer_);
        }
        if (layerCase_ == 3) {
            output.writeMessage(3, (NestedMessage) layer_);
        }
        if (layerCase_ == 4) {
            output.writeMessage(4, (WeightedSample) layer_);
        }
        if (layerCase_ == 5) {
            output.writeMessage(5, (ScanMap) layer_);
        }
        if (layerCase_ == 6) {
            output.writeMessage(6, (Envelope) layer_);
        }
    }

    /**
     * Builder for {@link MapLayer}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<MapLayer, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance; this Builder declares no setters of its own.
         */
        private Builder() {
            super(defaultInstance);
        }
    }

}
