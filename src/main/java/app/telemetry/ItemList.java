/*
 * Protobuf-lite message holding one list, RoomCleanParams under field 1. Entries come in either
 * through Builder.addParams, which copies on write and then appends, or through the
 * MERGE_FROM_STREAM case of dynamicMethod, which appends one entry per field-1 record.
 * getSerializedSize and writeTo walk the same list in the same order, so the size cached in
 * memoizedSerializedSize matches the bytes writeTo emits. The shared DEFAULT_INSTANCE is frozen at
 * class load, and every builder and the parser start from it.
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
 * Value of Config's entries map: the room params of one work mode, a repeated RoomCleanParams
 * under field 1.
 */
public final class ItemList extends GeneratedMessageLite<ItemList, ItemList.Builder> implements MessageLiteOrBuilder {

    /**
     * Set and made immutable in the static block at the end of the class; newBuilder, parser and
     * GET_PARSER all rely on it.
     */
    private static final ItemList DEFAULT_INSTANCE;

    /**
     * Built lazily in GET_PARSER; volatile so that double-checked locking hands other threads a
     * fully built parser.
     */
    private static volatile Parser<ItemList> PARSER;

    /**
     * Starts as the shared empty list, which can't be changed, so the first add always swaps in a
     * mutable copy.
     */
    private Internal.ProtobufList<RoomCleanParams> params_ = GeneratedMessageLite.emptyProtobufList();

    private ItemList() {
    }

    public static ItemList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<ItemList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * <code>repeated .RoomCleanParams params = 1;</code>
     */
    public List<RoomCleanParams> getParamsList() {
        // Returns the backing list itself, not a copy; after makeImmutable it rejects changes.
        return params_;
    }

    private void addParams(RoomCleanParams value) {
        // A null entry throws NullPointerException here, before the list is touched.
        Objects.requireNonNull(value);
        if (!params_.isModifiable()) {
            params_ = GeneratedMessageLite.mutableCopy(params_);
        }
        params_.add(value);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new ItemList();
            }
            case IS_INITIALIZED:  {
                // A non-null answer reports the message as initialized; with no required fields
                // every instance passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // Freezes the list, so any later add must first replace it with a mutable copy.
                params_.makeImmutable();
                return null;
            }
            case NEW_BUILDER:  {
                return new ItemList.Builder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                ItemList other = (ItemList) arg1;
                // How the two lists combine depends on the visitor; the combined list replaces
                // params_.
                params_ = visitor.visitList(params_, other.params_);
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
                            // Tag 0 means the input is used up and ends the loop.
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Field 1, length-delimited: one RoomCleanParams per occurrence.
                                if (!params_.isModifiable()) {
                                    params_ = GeneratedMessageLite.mutableCopy(params_);
                                }
                                params_.add(input.readMessage(RoomCleanParams.parser(), extensionRegistry));
                                break;
                            }
                            default:
                                // Other fields are skipped unread; skipField returns false on an
                                // end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions that carry the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                // Double-checked locking, so only the first caller creates the parser and the rest
                // reuse it.
                if (PARSER == null) {
                    synchronized (ItemList.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ItemList>(DEFAULT_INSTANCE);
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
        // Each entry costs a one-byte tag, a varint length and its body; for example, a 5-byte
        // entry adds 1 + 1 + 5 = 7.
        for (int i = 0; i < params_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, params_.get(i));
        }
        // Cached so later calls return at once; -1 means not yet computed.
        memoizedSerializedSize = size;
        return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the entries in list order under field 1, the same walk getSerializedSize sums.
        for (int i = 0; i < params_.size(); i++) {
            output.writeMessage(1, params_.get(i));
        }
    }

    static {
        DEFAULT_INSTANCE = new ItemList();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemList, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addParams(RoomCleanParams value) {
            // copyOnWrite gives the builder its own instance first, so a message already built
            // from this builder stays as it was.
            copyOnWrite();
            instance.addParams(value);
            return this;
        }
    }
}
