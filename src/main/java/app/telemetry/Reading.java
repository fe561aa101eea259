/*
 * Holds one protocol-buffers-lite message with two 64-bit integers, three doubles and a byte
 * payload, and encodes and decodes it in wire format. A field left at zero or empty is neither
 * written nor counted, so writeTo and getSerializedSize must test the same conditions in the same
 * field order. dynamicMethod is the single entry the lite runtime calls to create instances and
 * builders, merge two messages, parse from a stream and hand out the shared parser. One immutable
 * default instance, built in the static initializer, backs getDefaultInstance, the builder and the
 * parser.
 */
package app.telemetry;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Field numbers: cellSize 1, height 2, width 3, offsetX 4, offsetY 5, payload 6.
 */
public final class Reading extends GeneratedMessageLite<Reading, Reading.ReadingBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared by every caller and frozen by makeImmutable in the static initializer, so it must
     * never be mutated.
     */
    private static final Reading defaultInstance;
    /**
     * Volatile so that the double-checked locking in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<Reading> parser;
    private double offsetY_;
    private double offsetX_;
    /**
     * Starts as ByteString.EMPTY rather than null, so the isEmpty checks in writeTo and
     * getSerializedSize need no null test.
     */
    private ByteString payload_ = ByteString.EMPTY;
    private long width_;
    private long height_;
    private double cellSize_;

    public static Reading getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Private: instances come only from the static initializer, NEW_MUTABLE_INSTANCE and the
     * parser.
     */
    private Reading() {
    }

    public ByteString getPayload() {
        return payload_;
    }

    public double getCellSize() {
        return cellSize_;
    }

    public long getHeight() {
        return height_;
    }

    public long getWidth() {
        return width_;
    }

    public double getOffsetX() {
        return offsetX_;
    }

    public double getOffsetY() {
        return offsetY_;
    }

    /**
     * Fields are written in ascending field-number order, and each one is written only when it is
     * not zero or empty, so a message with all defaults writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (cellSize_ != 0D) {
            output.writeDouble(1, cellSize_);
        }
        if (height_ != 0L) {
            output.writeInt64(2, height_);
        }
        if (width_ != 0L) {
            output.writeInt64(3, width_);
        }
        if (offsetX_ != 0D) {
            output.writeDouble(4, offsetX_);
        }
        if (offsetY_ != 0D) {
            output.writeDouble(5, offsetY_);
        }
        if (!payload_.isEmpty()) {
            output.writeBytes(6, payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; any other value is returned
        // directly.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each term counts the tag plus the value. For field numbers below 16 the tag is one byte
        // and a double is eight, so a message with only cellSize, offsetX and offsetY set sums to
        // 3 × 9 = 27 bytes.
        if (cellSize_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(1, cellSize_);
        }
        if (height_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, height_);
        }
        if (width_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, width_);
        }
        if (offsetX_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(4, offsetX_);
        }
        if (offsetY_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(5, offsetY_);
        }
        if (!payload_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(6, payload_);
        }
        // Cached so that later calls, including those the runtime makes while writing, skip the
        // recomputation.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Reading();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            // Every field is a primitive or a ByteString, so there is no nested list or message to
            // freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Reading.ReadingBuilder();
            }
            case VISIT: {
                // For each field the visitor receives whether it is set (non-zero or non-empty) on
                // this and on the other message, along with both values, and returns the value to
                // keep.
                Visitor visitor = (Visitor) arg0;
                Reading otherMessage = (Reading) arg1;
                cellSize_
                        = visitor.visitDouble((cellSize_ != 0D), cellSize_,(otherMessage.cellSize_!= 0D), otherMessage.cellSize_);
                height_
                        = visitor.visitLong((height_ != 0L), height_,(otherMessage.height_!= 0L), otherMessage.height_);
                width_
                        = visitor.visitLong((width_ != 0L), width_,(otherMessage.width_!= 0L), otherMessage.width_);
                offsetX_
                        = visitor.visitDouble((offsetX_ != 0D), offsetX_,(otherMessage.offsetX_!= 0D), otherMessage.offsetX_);
                offsetY_
                        = visitor.visitDouble((offsetY_ != 0D), offsetY_,(otherMessage.offsetY_!= 0D), otherMessage.offsetY_);
                payload_
                        = visitor.visitByteString((payload_ != ByteString.EMPTY),payload_,(otherMessage.payload_!= ByteString.EMPTY),otherMessage.payload_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left three bits, OR-ed with the wire
                        // type. For example, 33 = 4 << 3 | 1 is field 4 (offsetX) as a fixed
                        // 64-bit value, and 16 = 2 << 3 | 0 is field 2 (height) as a varint; 0
                        // marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 9:
                                cellSize_ = input.readDouble();
                                break;
                            case 16:
                                height_ = input.readInt64();
                                break;
                            case 24:
                                width_ = input.readInt64();
                                break;
                            case 33:
                                offsetX_ = input.readDouble();
                                break;
                            case 41:
                                offsetY_ = input.readDouble();
                                break;
                            case 50:
                                // If a field appears more than once in the input, the last
                                // occurrence replaces the earlier ones.
                                payload_ = input.readBytes();
                                break;
                            default: {
                                // Unknown tags are skipped and not kept; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception so a caller can
                    // inspect what was read before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls
            // through to this case and the call returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the unsynchronized test avoids taking the lock once the
                // parser exists, and the second test inside the lock stops two threads from each
                // creating one.
                if (parser == null) {
                    synchronized (Reading.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    static app.telemetry.Reading getDefaultInstanceInternal() {
        return defaultInstance;
    }

    static {
        // Runs once when the class loads, before any getter can return defaultInstance.
        defaultInstance = new Reading();
        defaultInstance.makeImmutable();
    }

    public static final class ReadingBuilder extends
            GeneratedMessageLite.Builder<
                    app.telemetry.Reading, app.telemetry.Reading.ReadingBuilder>
            implements MessageLiteOrBuilder {

        /**
         * Starts from the shared default instance; this builder declares no setters, so it only
         * changes fields through the base Builder methods.
         */
        private ReadingBuilder() {
            super(Reading.getDefaultInstanceInternal());
        }

    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case and so shares its lazily
     * created parser.
     */
    public static Parser<app.telemetry.Reading> parser() {
        return defaultInstance.getParserForType();
    }
}
