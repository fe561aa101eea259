/*
 * Protobuf-lite message with no fields: parsing consumes and drops every field of the input,
 * writeTo emits nothing, and the serialized size is always 0. dynamicMethod answers the protobuf
 * runtime, creating instances and builders, consuming a stream and building one shared parser from
 * the default instance. That default instance is created and frozen when the class loads, and
 * newBuilder, parser and getDefaultInstance all hand out or start from it.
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
 * Record's stats (field 6). No field of it is read by the app, so parsing skips them.
 */
public final class RecordStats extends GeneratedMessageLite<RecordStats, RecordStats.Builder> implements MessageLiteOrBuilder {

    /**
     * Assigned and made immutable in the static block; shared by every builder and by the parser.
     */
    private static final RecordStats DEFAULT_INSTANCE;

    /**
     * Built lazily in GET_PARSER; volatile so that double-checked locking hands other threads a
     * fully built parser.
     */
    private static volatile Parser<RecordStats> PARSER;


    private RecordStats() {
    }

    public static RecordStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<RecordStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }


    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new RecordStats();
            }
            case IS_INITIALIZED:  {
                // A non-null answer reports the message as initialized; with no fields every
                // instance passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // No fields means nothing to freeze.
                return null;
            }
            case NEW_BUILDER:  {
                return new RecordStats.Builder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                RecordStats other = (RecordStats) arg1;
                // Visiting has no fields to combine, so this instance comes back unchanged.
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
                                // Tag 0 means the input is used up and ends the loop.
                                done = true;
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
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls into this case once its loop ends, so a parse also returns
            // the default instance.
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                // Double-checked locking, so only the first caller creates the parser and the rest
                // reuse it.
                if (PARSER == null) {
                    synchronized (RecordStats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<RecordStats>(DEFAULT_INSTANCE);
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
        // Caches the 0 so later calls return at once; -1 means not yet computed.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes nothing, matching the size of 0 reported above.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    static {
        DEFAULT_INSTANCE = new RecordStats();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RecordStats, Builder> implements MessageLiteOrBuilder {

        private Builder() {
            // Every builder starts from the frozen default instance.
            super(DEFAULT_INSTANCE);
        }

    }
}
