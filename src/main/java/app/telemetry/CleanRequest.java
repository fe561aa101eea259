/*
 * Holds one optional Reading sub-message at field 1 and converts it to and from the protobuf wire
 * format through the lite runtime. The runtime works through dynamicMethod, asking it for new
 * instances, builders and the shared parser, and handing it a stream to merge from. Parsing fills
 * map_ in place. getSerializedSize caches the length that writeTo has to match. The immutable
 * DEFAULT_INSTANCE built in the static block stands for the empty message and seeds both the
 * parser and builders.
 */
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
 * Occupancy grid layer message with a single sub-message, map (field 1). Its presence is tracked by
 * map_ being non-null, not by a flag.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CleanRequest extends com.google.protobuf.GeneratedMessageLite<
        CleanRequest, CleanRequest.Builder> implements MessageLiteOrBuilder {
    private CleanRequest() {
    }

    // When null, getSerializedSize and writeTo skip field 1 entirely, and getMap hides the null
    // from callers by returning the default Reading.
    private Reading map_;

    /**
     * <code>.Reading map = 1;</code>
     *
     * @return The map, or the default instance when unset.
     */
    public Reading getMap() {
        return map_ == null ? Reading.getDefaultInstance() : map_;
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CleanRequest, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            // The builder is seeded with the shared DEFAULT_INSTANCE.
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Used only by the merge loop below, which runs until the stream ends or a group-end tag
        // is seen.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CleanRequest();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CleanRequest other = (CleanRequest) arg1;
                // visitMessage decides how the two sub-messages combine, for example by merging
                // other's map_ into this one when the runtime merges two messages.
                map_ = visitor.visitMessage(map_, other.map_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop; tag 10 is
                        // field 1 with wire type 2 (1 << 3 | 2), a length-delimited sub-message.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // A repeated occurrence of the field merges into the value read before.
                            GeneratedMessageLite.Builder subBuilder = null;
                            // The earlier value is captured before the read below overwrites
                            // map_.
                            if (map_ != null) {
                                subBuilder = map_.toBuilder();
                            }
                            map_ = input.readMessage(Reading.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                // Fields in the newly read copy override those of the earlier one,
                                // and buildPartial builds without checking required fields.
                                subBuilder.mergeFrom(map_);
                                map_ = (Reading) subBuilder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, which is then
                        // wrapped unchecked because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into an InvalidProtocolBufferException
                        // that carries the same message, so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // A finished merge falls through to here, so the returned default instance is not
                // the parse result; the parsed data lives in this object.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the unsynchronized read covers the common case, and the
                // second read inside the lock stops two threads from each creating a parser.
                com.google.protobuf.Parser<CleanRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (CleanRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CleanRequest>(
                                            DEFAULT_INSTANCE);
                            // PARSER is volatile, so any thread that reads it as non-null also
                            // sees a fully built parser.
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is reused, which holds only
        // while map_ does not change after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size includes the tag, the length prefix and the body. A map set to an empty
        // Reading still costs 1 + 1 = 2 bytes.
        if (map_ != null) {
            // Example: a Reading whose body is 5 bytes adds 1 tag byte + 1 length byte + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, getMap());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Has to write exactly the bytes that getSerializedSize counted, because callers size
        // their buffers from that value.
        if (map_ != null) {
            output.writeMessage(1, getMap());
        }
    }


    private static final CleanRequest DEFAULT_INSTANCE;

    static {
        CleanRequest defaultInstance = new CleanRequest();
        DEFAULT_INSTANCE = defaultInstance;
        // The instance is shared by every caller as the empty message, so it is frozen before any
        // code can use it.
        defaultInstance.makeImmutable();
    }

    public static CleanRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Stays null until the first GET_PARSER request creates it.
    private static volatile Parser<CleanRequest> PARSER;

    public static com.google.protobuf.Parser<CleanRequest> parser() {
        // getParserForType goes through dynamicMethod(GET_PARSER), so the first call here creates
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static app.telemetry.CleanRequest defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }
}
