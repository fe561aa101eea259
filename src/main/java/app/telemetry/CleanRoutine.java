/*
 * Carries a count, a label, an ordered list of Vector3D steps and a limit, and encodes them with
 * the protobuf lite runtime. Values are set only through Builder, whose methods call copyOnWrite
 * before the private setters. dynamicMethod serves the runtime: it merges a byte stream field by
 * field, combines two messages through a visitor and hands out the shared parser.
 * getSerializedSize and writeTo both skip zero numbers, an empty label and an empty list, so the
 * two must stay in step. The immutable DEFAULT_INSTANCE is the empty message and the starting
 * point for newBuilder.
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
import java.util.List;
import java.util.Objects;

public final class CleanRoutine extends com.google.protobuf.GeneratedMessageLite<
        CleanRoutine, CleanRoutine.Builder> implements MessageLiteOrBuilder {
    private CleanRoutine() {
    }

    /**
     * Read and written only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;

    /**
     * uint32 kept in a Java int, so wire values at or above 2^31 read back as negative numbers.
     */
    private int count_;

    /**
     * <code>uint32 count = 1;</code>
     *
     * @return The count.
     */
    public int getCount() {
        return count_;
    }

    /**
     * <code>uint32 count = 1;</code>
     *
     * @param value The count to set.
     */
    private void setCount(int value) {
        count_ = value;
    }

    /**
     * Starts empty, and setLabel rejects null, so this is never null; an empty label counts as
     * unset and is not written.
     */
    private String label_ = "";

    /**
     * <code>string label = 2;</code>
     *
     * @return The label.
     */
    public String getLabel() {
        return label_;
    }

    /**
     * <code>string label = 2;</code>
     *
     * @param value The label to set.
     */
    private void setLabel(
            String value) {
        // Throws NullPointerException before label_ changes.
        Objects.requireNonNull(value);

        label_ = value;
    }

    /**
     * Starts as the shared immutable empty list and is swapped for a mutable copy before the first
     * add.
     */
    private com.google.protobuf.Internal.ProtobufList<app.telemetry.Vector3D> steps_ =
            GeneratedMessageLite.emptyProtobufList();

    /**
     * <code>repeated .Vector3D steps = 3;</code>
     */
    public List<app.telemetry.Vector3D> getStepsList() {
        // Returns the backing list itself rather than a copy; after makeImmutable the list refuses
        // changes.
        return steps_;
    }

    private int limit_;

    /**
     * <code>uint32 limit = 4;</code>
     *
     * @return The limit.
     */
    public int getLimit() {
        return limit_;
    }

    /**
     * <code>uint32 limit = 4;</code>
     *
     * @param value The limit to set.
     */
    private void setLimit(int value) {
        limit_ = value;
    }

    public static Builder newBuilder() {
        // Builds from the default instance, so each new builder starts with every field at its
        // empty value.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CleanRoutine, Builder> implements
            MessageLiteOrBuilder {
        // Construct using app.telemetry.CleanRoutine.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .Vector3D steps = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder addSteps(
                app.telemetry.Vector3D.Builder builderForValue) {
            copyOnWrite();
            // instance.addSteps calls build() on builderForValue and appends the result after
            // making the list mutable.
            instance.addSteps(builderForValue);
            return this;
        }


        /**
         * <code>uint32 count = 1;</code>
         *
         * @param value The count to set.
         * @return This builder for chaining.
         */
        public Builder setCount(int value) {
            // copyOnWrite gives the builder its own copy of the message before the change, so
            // messages already built from it keep their values.
            copyOnWrite();
            instance.setCount(value);
            return this;
        }


        /**
         * <code>string label = 2;</code>
         *
         * @param value The label to set.
         * @return This builder for chaining.
         */
        public Builder setLabel(
                String value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }


        /**
         * <code>uint32 limit = 4;</code>
         *
         * @param value The limit to set.
         * @return This builder for chaining.
         */
        public Builder setLimit(int value) {
            copyOnWrite();
            instance.setLimit(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CleanRoutine();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the steps list; the scalar fields need no freezing, and later appends
                // must first take a mutable copy.
                steps_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CleanRoutine other = (CleanRoutine) arg1;
                // Zero or an empty string counts as unset, so in a merge a non-zero value in other
                // replaces this one and a zero leaves it alone; visitList combines the two step
                // lists.
                count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                label_ = visitor.visitString(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);
                steps_ = visitor.visitList(steps_, other.steps_);
                limit_ = visitor.visitInt(limit_ != 0, limit_, other.limit_ != 0, other.limit_);
                // Presence bits are combined only for an actual merge and not for other visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is field 1 as a varint (1 << 3 | 0); a repeated occurrence
                            // overwrites the earlier value.
                            count_ = input.readUInt32();
                        } else if (tag == 18) {
                            // Field 2, tag 18 (2 << 3 | 2); bytes that are not valid UTF-8 raise
                            // InvalidProtocolBufferException.
                            label_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            // Each tag-26 record (field 3, length-delimited) is one Vector3D
                            // appended in order. The list may still be the frozen empty one, so it
                            // is copied first.
                            if (!steps_.isModifiable()) {
                                steps_ = GeneratedMessageLite.mutableCopy(steps_);
                            }
                            steps_.add(input.readMessage(app.telemetry.Vector3D.parser(), extensionRegistry));
                        } else if (tag == 32) {
                            // Tag 32 is field 4 as a varint; like count, a later occurrence
                            // overwrites an earlier one.
                            limit_ = input.readUInt32();
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are dropped; a group-end tag makes skipField return
                            // false and stops the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed message and rethrows unchecked, as
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // A finished merge falls through to here; the parsed data is in this object, not
                // in the returned default instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so only one parser is ever
                // stored.
                com.google.protobuf.Parser<CleanRoutine> parser = PARSER;
                if (parser == null) {
                    synchronized (CleanRoutine.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CleanRoutine>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; a cached value stays right only while fields are
        // unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (count_ != 0) {
            // Example: count 300 costs 1 tag byte + 2 varint bytes = 3.
            size += CodedOutputStream.computeUInt32Size(1, count_);
        }
        if (!label_.isEmpty()) {
            // Example: the label ab costs 1 tag byte + 1 length byte + 2 = 4.
            size += CodedOutputStream.computeStringSize(2, getLabel());
        }
        for (int i = 0; i < steps_.size(); i++) {
            // Each step pays its own tag and length prefix, so two empty steps add 2 + 2 = 4.
            size += CodedOutputStream.computeMessageSize(3, steps_.get(i));
        }
        if (limit_ != 0) {
            size += CodedOutputStream.computeUInt32Size(4, limit_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, under the same conditions that
        // getSerializedSize counted.
        if (count_ != 0) {
            output.writeUInt32(1, count_);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, getLabel());
        }
        for (int i = 0; i < steps_.size(); i++) {
            output.writeMessage(3, steps_.get(i));
        }
        if (limit_ != 0) {
            output.writeUInt32(4, limit_);
        }
    }


    private static final CleanRoutine DEFAULT_INSTANCE;

    static {
        CleanRoutine defaultInstance = new CleanRoutine();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the shared empty message, including its steps list, through MAKE_IMMUTABLE.
        defaultInstance.makeImmutable();
    }

    private static volatile Parser<CleanRoutine> PARSER;

    public static com.google.protobuf.Parser<CleanRoutine> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Copies only when the current list is frozen, such as the shared empty list or the list of an
     * immutable instance; otherwise appends go to the existing list.
     */
    private void ensureStepsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<app.telemetry.Vector3D> tmp = steps_;
        if (!tmp.isModifiable()) {
            steps_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void addSteps(app.telemetry.Vector3D.Builder value) {
        ensureStepsIsMutable();
        // The value is turned into a message with build() at the time of this call.
        steps_.add(value.build());
    }

    static app.telemetry.CleanRoutine defaultInstance() {
        // Returns the shared, immutable empty message.
        return DEFAULT_INSTANCE;
    }
}
