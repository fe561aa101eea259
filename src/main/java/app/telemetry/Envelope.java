/*
 * Wraps a single optional Reading message as field 1 and carries it through protobuf lite parsing
 * and serialization. A null header means absent: getHeader then returns Reading's default, while
 * getSerializedSize and writeTo emit nothing for it. The runtime drives creation, merging, parsing
 * and parser lookup through dynamicMethod. The Builder declares no setters, so the header is
 * filled by parsing or by merging through the inherited builder methods.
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

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.Builder> implements MessageLiteOrBuilder {
    /**
     * Built once under a class lock on the first GET_PARSER; volatile so other threads see the
     * finished parser.
     */
    private static volatile Parser<Envelope> PARSER;
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    /**
     * Null until a field-1 message is parsed or merged in; null is how absence is told apart from
     * an empty Reading.
     */
    private Reading header;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Envelope() {
    }

    public static Parser<Envelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public Reading getHeader() {
        Reading reading = this.header;
        // Never returns null, so callers cannot use the result to tell whether a header was set.
        return reading == null ? Reading.getDefaultInstance() : reading;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // No collection fields need freezing here.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Merging combines the two headers as messages, so a header present only in the
                // other envelope is taken over.
                this.header = ((GeneratedMessageLite.Visitor) arg0).visitMessage(this.header, ((Envelope) arg1).header);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 10) {
                            if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } else {
                            Reading reading = this.header;
                            Reading.ReadingBuilder readingBuilder = null;
                            // A header seen again in the same input is merged into the earlier one
                            // instead of replacing it, as protobuf requires for a repeated
                            // singular message.
                            if (reading != null) {
                                readingBuilder = (Reading.ReadingBuilder) reading.toBuilder();
                            }
                            Reading parsed = (Reading) codedInputStream.readMessage(Reading.parser(), extensionRegistryLite);
                            this.header = parsed;
                            if (readingBuilder != null) {
                                readingBuilder.mergeFrom(parsed);
                                // buildPartial skips the initialization check, so the merged
                                // result is kept even when incomplete.
                                this.header = (Reading) readingBuilder.buildPartial();
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // unfinished message holds what was parsed before the error.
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
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (this.header != null) {
            // An empty but present header still costs 2 bytes, the tag and a zero length, so
            // set-but-empty and unset serialize differently.
            size = 0 + CodedOutputStream.computeMessageSize(1, getHeader());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.header != null) {
            // Tests the field rather than getHeader, matching getSerializedSize, so the written
            // bytes agree with the measured size.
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
