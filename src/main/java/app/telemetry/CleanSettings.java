/*
 * Holds three numbers, a mode stored as its raw enum number, a strength and a duration, and
 * encodes them as protobuf lite fields 1, 2 and 3. Builder methods call copyOnWrite before the
 * private setters, and dynamicMethod merges a byte stream or another message into the instance and
 * supplies the shared parser. getMode turns the stored number into a ProtoCleanMode, while
 * serialization writes the raw number, so a number the enum does not define still round-trips. The
 * visitor, getSerializedSize and writeTo all treat a field equal to zero as unset.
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

public final class CleanSettings extends com.google.protobuf.GeneratedMessageLite<
        CleanSettings, CleanSettings.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private CleanSettings() {
    }

    /**
     * uint32 kept in a Java int, so wire values at or above 2^31 appear negative.
     */
    private int strength_;

    /**
     * <code>uint32 strength = 2;</code>
     *
     * @return The strength.
     */
    public int getStrength() {
        return strength_;
    }

    /**
     * <code>uint32 strength = 2;</code>
     *
     * @param value The strength to set.
     */
    private void setStrength(int value) {
        strength_ = value;
    }

    /**
     * Raw wire number, not checked against ProtoCleanMode; 0 matches PROTO_CLEAN_MODE_NONE and is
     * not written.
     */
    private int mode_;

    /**
     * @param value The enum numeric value on the wire for mode to set.
     */
    private void setModeValue(int value) {
        // Accepts any int, including numbers that ProtoCleanMode does not define.
        mode_ = value;
    }

    /**
     * @return The mode, or {@code UNRECOGNIZED} for an unknown wire value.
     */
    public app.telemetry.ProtoCleanMode getMode() {
        // Example: if mode_ is 7, forNumber returns null, so this returns UNRECOGNIZED while mode_
        // still holds 7 for writeTo.
        app.telemetry.ProtoCleanMode result = app.telemetry.ProtoCleanMode.forNumber(mode_);
        return result == null ? app.telemetry.ProtoCleanMode.UNRECOGNIZED : result;
    }

    private int duration_;

    /**
     * <code>uint32 duration = 3;</code>
     *
     * @return The duration.
     */
    public int getDuration() {
        return duration_;
    }

    /**
     * <code>uint32 duration = 3;</code>
     *
     * @param value The duration to set.
     */
    private void setDuration(int value) {
        duration_ = value;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CleanSettings, Builder> implements
            MessageLiteOrBuilder {
        // Construct using app.telemetry.CleanSettings.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>uint32 strength = 2;</code>
         *
         * @param value The strength to set.
         * @return This builder for chaining.
         */
        public Builder setStrength(int value) {
            copyOnWrite();
            instance.setStrength(value);
            return this;
        }


        /**
         * @param value The enum numeric value on the wire for mode to set.
         * @return This builder for chaining.
         */
        public Builder setModeValue(int value) {
            // The only public way to set the mode; it takes the number, not an enum constant.
            copyOnWrite();
            instance.setModeValue(value);
            return this;
        }


        /**
         * <code>uint32 duration = 3;</code>
         *
         * @param value The duration to set.
         * @return This builder for chaining.
         */
        public Builder setDuration(int value) {
            copyOnWrite();
            instance.setDuration(value);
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
                return new CleanSettings();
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
                CleanSettings other = (CleanSettings) arg1;
                // Zero counts as unset for all three ints, so in a merge a non-zero field in other
                // replaces the value here.
                mode_ = visitor.visitInt(mode_ != 0, mode_, other.mode_ != 0, other.mode_);
                strength_ = visitor.visitInt(strength_ != 0, strength_, other.strength_ != 0, other.strength_);
                duration_ = visitor.visitInt(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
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
                            // Tag 8 is field 1 as a varint; readEnum keeps unknown numbers as they
                            // are rather than rejecting them.
                            mode_ = input.readEnum();
                        } else if (tag == 16) {
                            // Tag 16 is 2 << 3, field 2 as a varint; tag 24 below is field 3 in
                            // the same way.
                            strength_ = input.readUInt32();
                        } else if (tag == 24) {
                            duration_ = input.readUInt32();
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are dropped; a group-end tag makes skipField return
                            // false and ends the loop.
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
                // A finished merge falls through to here; the parsed values are in this object,
                // not in the returned default instance.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so only one parser is ever
                // stored.
                com.google.protobuf.Parser<CleanSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (CleanSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CleanSettings>(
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
        // -1 means not yet computed; a cached size stays right only while the fields are
        // unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Compares against the number 0 rather than an enum constant, so an unknown mode such as 7
        // is still counted and written.
        if (mode_ != app.telemetry.ProtoCleanMode.PROTO_CLEAN_MODE_NONE.getNumber()) {
            // Example: mode 2 costs 1 tag byte + 1 varint byte = 2.
            size += CodedOutputStream.computeEnumSize(1, mode_);
        }
        if (strength_ != 0) {
            size += CodedOutputStream.computeUInt32Size(2, strength_);
        }
        if (duration_ != 0) {
            size += CodedOutputStream.computeUInt32Size(3, duration_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same test as getSerializedSize, so the bytes written match the size reported.
        if (mode_ != app.telemetry.ProtoCleanMode.PROTO_CLEAN_MODE_NONE.getNumber()) {
            output.writeEnum(1, mode_);
        }
        if (strength_ != 0) {
            output.writeUInt32(2, strength_);
        }
        if (duration_ != 0) {
            output.writeUInt32(3, duration_);
        }
    }


    private static final CleanSettings DEFAULT_INSTANCE;

    static {
        CleanSettings defaultInstance = new CleanSettings();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the shared empty message before anyone can use it.
        defaultInstance.makeImmutable();
    }

    private static volatile Parser<CleanSettings> PARSER;

    public static com.google.protobuf.Parser<CleanSettings> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static app.telemetry.CleanSettings defaultInstance() {
        // Returns the shared, immutable empty message.
        return DEFAULT_INSTANCE;
    }
}
