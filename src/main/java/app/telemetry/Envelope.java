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
 * Message with one nested field, header, at field 1. Whether it is set is tracked only by a null
 * reference; there is no presence bit.
 */
public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<Envelope> PARSER;
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    private Reading header;

    static {
        // The default instance is shared by the parser and every builder, so it is frozen once at
        // class load.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Envelope() {
    }

    public static Parser<Envelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public Reading getHeader() {
        Reading reading = this.header;
        // Never returns null. An unset header reads as Reading's default instance, so an unset
        // header and an empty one look the same here.
        return reading == null ? Reading.getDefaultInstance() : reading;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                this.header = ((GeneratedMessageLite.Visitor) obj).visitMessage(this.header, ((Envelope) obj2).header);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // readTag returns 0 at the end of input or at the end of the enclosing
                        // length-delimited limit, which ends this message.
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag != 10) {
                            // Any tag other than 10 (field 1, wire type 2: 1<<3|2) is skipped.
                            // skipField returns false on an end-group tag, which also ends this
                            // message.
                            if (!codedInputStream.skipField(readTag)) {
                                z = true;
                            }
                        } else {
                            // If header appears more than once on the wire, the new one is merged
                            // into the one already read instead of replacing it.
                            Reading reading = this.header;
                            Reading.ReadingBuilder readingBuilder = null;
                            if (reading != null) {
                                readingBuilder = (Reading.ReadingBuilder) reading.toBuilder();
                            }
                            Reading reading2 = (Reading) codedInputStream.readMessage(Reading.parser(), extensionRegistryLite);
                            this.header = reading2;
                            if (readingBuilder != null) {
                                readingBuilder.mergeFrom(reading2);
                                this.header = (Reading) readingBuilder.buildPartial();
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked and carry the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. PARSER is volatile, so a thread that sees it non-null
                // also sees a fully built parser.
                if (PARSER == null) {
                    synchronized (Envelope.class) {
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

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. The result is cached, so the message must not
        // change after the first call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Field 1 is counted only when set, under the same condition that writeTo uses.
        if (this.header != null) {
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.header != null) {
            codedOutputStream.writeMessage(1, getHeader());
        }
    }

    static Envelope defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Envelope, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Envelope.defaultInstance());
        }
    }
}
