/*
 * Holds a protobuf-lite message with seven fields: a 64-bit timestamp, a CleanPlan mode kept as
 * its number, two strings, a count, a repeated list of unsigned ids and an optional nested Config.
 * Values change only through Builder, which copies its instance on write and then calls the
 * private setters. The runtime parses, merges and freezes instances through dynamicMethod. Zero
 * numbers, empty strings and a null params_ count as unset and are left out by both
 * getSerializedSize and writeTo, which must agree field by field so the cached size matches the
 * bytes written.
 */
package app.telemetry;

import com.google.protobuf.AbstractMessageLite;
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

/**
 * Protobuf lite message holding a timestamp, a {@link CleanPlan} mode, a label,
 * a count, a tag, a list of ids and a {@link Config}.
 */
public  final class ScheduleConfig extends
        GeneratedMessageLite<
                ScheduleConfig, ScheduleConfig.Builder> implements
        MessageLiteOrBuilder {

    /**
     * Shared default returned by instance() and GET_DEFAULT_INSTANCE, and the starting point of
     * every Builder and of the parser.
     */
    private static final ScheduleConfig defaultInstance;
    static {
        defaultInstance = new ScheduleConfig();
        defaultInstance.makeImmutable();
    }

    /**
     * Strings start empty, not null, so the isEmpty checks in VISIT, getSerializedSize and writeTo
     * never meet null; params_ starts null to mark the nested message as absent.
     */
    private ScheduleConfig() {
        tag_ = "";
        label_ = "";
        params_ = null;
        ids_ = emptyIntList();
    }
    /**
     * Created lazily on the first GET_PARSER request; volatile so the double-checked locking there
     * publishes a fully built parser.
     */
    private static volatile Parser<ScheduleConfig> PARSER;
    private long timestamp_;
    /**
     * Raw enum number, so numbers read from the wire that CleanPlan does not know are kept and
     * written back unchanged.
     */
    private int mode_;
    private String label_;
    private int count_;
    private String tag_;
    /**
     * Starts as the shared empty list and is swapped for a mutable copy before the first append;
     * MAKE_IMMUTABLE freezes it.
     */
    private Internal.IntList ids_;
    /**
     * null means absent; getParams substitutes the Config default instance.
     */
    private Config params_;

    /**
     * <code>string label = 3;</code>
     */
    private void setLabel(
            String value) {
        // Null is refused because later code calls isEmpty on label_; an empty string leaves the
        // field unset.
        if (value == null) {
            throw new NullPointerException();
        }

        label_ = value;
    }
    /**
     * <code>string tag = 5;</code>
     */
    private void setTag(
            String value) {
        // Null is refused for the same reason as in setLabel.
        if (value == null) {
            throw new NullPointerException();
        }

        tag_ = value;
    }
    /**
     * <code>repeated uint32 ids = 6;</code>
     *
     * @param values the ids to add
     */
    private void addAllIds(
            Iterable<? extends Integer> values) {
        // Must precede the add, since ids_ may be the shared empty list or a list frozen by
        // MAKE_IMMUTABLE.
        ensureIdsIsMutable();
        AbstractMessageLite
                .addAll(values, ids_);
    }
    /**
     * <code>repeated uint32 ids = 6;</code>
     */
    private void clearIds() {
        // Replaces the list instead of clearing it in place, so the next add goes through
        // ensureIdsIsMutable and gets a fresh copy.
        ids_ = emptyIntList();
    }
    /**
     * <code>repeated uint32 ids = 6;</code>
     */
    private void ensureIdsIsMutable() {
        // Copies only when the current list cannot be modified, so a run of adds reuses one
        // mutable list.
        if (!ids_.isModifiable()) {
            ids_ =
                    mutableCopy(ids_);
        }
    }
    /**
     * Combined by OR with the other message's bits during a merge in VISIT.
     */
    private int bitField0_;
    /**
     * Returns the default instance.
     */
    public static ScheduleConfig instance() {
        return defaultInstance;
    }
    /**
     * Parser for the message type.
     */
    public static Parser<ScheduleConfig> parser() {
        // getParserForType reaches the GET_PARSER branch of dynamicMethod, which builds the parser
        // once.
        return defaultInstance.getParserForType();
    }
    /**
     * <code>Config params = 7;</code>
     */
    private void setParams(
            Config value) {
        // Null is refused because a null params_ means absent, and this setter must make the field
        // present.
        if (value == null) {
            throw new NullPointerException();
        }
        params_ = value;

    }
    /**
     * <code>uint64 timestamp = 1;</code>
     */
    private void setTimestamp(long value) {

        // No range check; a uint64 above Long.MAX_VALUE is held as a negative long.
        timestamp_ = value;
    }
    /**
     * <code>uint32 count = 4;</code>
     */
    private void setCount(int value) {

        // No range check; a uint32 above Integer.MAX_VALUE is held as a negative int.
        count_ = value;
    }
    /**
     * <code>CleanPlan mode = 2;</code>
     */
    private void setMode(
            CleanPlan value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Only the number is kept, matching how mode_ is parsed and written.
        mode_ = value.getNumber();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ScheduleConfig();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the id list so a built message's list can no longer change; the other
                // fields are replaced whole by setters, not changed in place.
                ids_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ScheduleConfig other = (ScheduleConfig) arg1;
                // Each scalar visit passes whether the field is set (non-zero or non-empty) on
                // each side. In a merge, a set value on the other message wins, so timestamp 5
                // merged with other 0 stays 5, while 5 merged with 7 becomes 7.
                timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_,
                        other.timestamp_ != 0, other.timestamp_);
                mode_ = visitor.visitInt(mode_ != 0, mode_,
                        other.mode_ != 0, other.mode_);
                label_ = visitor.visitString(!label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                count_ = visitor.visitInt(count_ != 0, count_,
                        other.count_ != 0, other.count_);
                tag_ = visitor.visitString(!tag_.isEmpty(), tag_,
                        !other.tag_.isEmpty(), other.tag_);
                // A merge appends the other list, so ids [1, 2] merged with [3] give [1, 2, 3].
                ids_= visitor.visitIntList(ids_, other.ids_);
                // A merge combines the two Config values when both are present, and takes the
                // other's when only it has one.
                params_ = (Config) visitor.visitMessage(params_, other.params_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // The tags are 8 field 1, 16 field 2, 26 field 3, 32 field 4, 42 field 5,
                        // 48 field 6 unpacked, 50 field 6 packed and 58 field 7.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                timestamp_ = input.readUInt64();
                                break;
                            }
                            case 16: {
                                // Kept without checking against CleanPlan; getMode later maps
                                // unknown numbers to UNRECOGNIZED.
                                int rawValue = input.readEnum();

                                mode_ = rawValue;
                                break;
                            }
                            case 26: {
                                // Invalid UTF-8 makes this read throw, and the catch below wraps
                                // the error.
                                String s = input.readStringRequireUtf8();

                                label_ = s;
                                break;
                            }
                            case 32: {

                                count_ = input.readUInt32();
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                tag_ = s;
                                break;
                            }
                            case 48: {
                                // Unpacked form: one id per tag, copied into a mutable list before
                                // the first append.
                                if (!ids_.isModifiable()) {
                                    ids_ =
                                            mutableCopy(ids_);
                                }
                                ids_.addInt(input.readUInt32());
                                break;
                            }
                            case 50: {
                                // Packed form: a length followed by back-to-back varints, read
                                // only up to the pushed limit. A length of 4 can hold ids 1, 2 and
                                // 300 (one, one and two bytes).
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                // Copies only when at least one id follows, so an empty packed run
                                // leaves the shared list alone.
                                if (!ids_.isModifiable() &&
                                        input.getBytesUntilLimit() > 0) {
                                    ids_ =
                                            mutableCopy(ids_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    ids_.addInt(input.readUInt32());
                                }
                                // Restores the outer limit so the following tags are read from the
                                // rest of the message.
                                input.popLimit(limit);
                                break;
                            }
                            case 58: {
                                Config.ConfigBuilder subBuilder = null;
                                // A repeated field 7 merges into the Config already read rather
                                // than replacing it.
                                if (params_ != null) {
                                    subBuilder = params_.toBuilder();
                                }
                                params_ = input.readMessage(Config.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(params_);
                                    params_ = (Config) subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped with the partial message attached, since dynamicMethod declares
                        // no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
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
                // The outer check skips locking once the parser exists; the inner check stops two
                // threads from each creating one.
                if (PARSER == null) {
                    synchronized (ScheduleConfig.class) {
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
    /**
     * <code>uint64 timestamp = 1;</code>
     */
    public long getTimestamp() {
        return timestamp_;
    }
    /**
     * <code>uint32 count = 4;</code>
     */
    public int getCount() {
        return count_;
    }
    /**
     * <code>CleanPlan mode = 2;</code>
     */
    public CleanPlan getMode() {
        // Unknown stored numbers give UNRECOGNIZED instead of null.
        CleanPlan result = CleanPlan.forNumber(mode_);
        return result == null ? CleanPlan.UNRECOGNIZED : result;
    }
    /**
     * <code>string label = 3;</code>
     */
    public String getLabel() {
        return label_;
    }
    /**
     * <code>string tag = 5;</code>
     */
    public String getTag() {
        return tag_;
    }
    /**
     * <code>repeated uint32 ids = 6;</code>
     */
    public int getIdsCount() {
        return ids_.size();
    }
    /**
     * <code>repeated uint32 ids = 6;</code>
     */
    public List<Integer>
    getIdsList() {
        // Returns the backing list itself; once frozen by MAKE_IMMUTABLE it refuses changes.
        return ids_;
    }
    /**
     * <code>Config params = 7;</code>
     */
    public Config getParams() {
        // Never returns null, so it cannot show presence; the size and write code test params_ !=
        // null instead.
        return params_ == null ? Config.defaultInstance() : params_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; any other value is returned from the cache.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (timestamp_ != 0) {
            size += CodedOutputStream
                    .computeUInt64Size(1, timestamp_);
        }
        // Skipped when mode_ equals the number of PROTO_CLEAN_PLAN_DISABLE, which is treated as
        // the unset value.
        if (mode_ != CleanPlan
                .PROTO_CLEAN_PLAN_DISABLE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, mode_);
        }
        if (!label_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getLabel());
        }
        if (count_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(4, count_);
        }
        if (!tag_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getTag());
        }
        {
            // Ids are unpacked, so each costs its varint size plus one byte for tag 48. Ids 1 and
            // 300 give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            int dataSize = 0;
            for (int i = 0; i < ids_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeUInt32SizeNoTag(ids_.getInt(i));
            }
            size += dataSize;
            size += 1 * getIdsList().size();
        }
        if (params_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getParams());
        }

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {

        // Run first so the cached sizes of this message and of params_ exist before writeMessage
        // needs them.
        getSerializedSize();
        if (timestamp_ != 0) {
            output.writeUInt64(1, timestamp_);
        }
        if (mode_ != CleanPlan
                .PROTO_CLEAN_PLAN_DISABLE.getNumber()) {
            output.writeEnum(2, mode_);
        }
        if (!label_.isEmpty()) {
            output.writeString(3, getLabel());
        }
        if (count_ != 0) {
            output.writeUInt32(4, count_);
        }
        if (!tag_.isEmpty()) {
            output.writeString(5, getTag());
        }
        // One tagged varint per id, the unpacked form counted in getSerializedSize; parsing
        // accepts this and the packed form.
        for (int i = 0; i < ids_.size(); i++) {
            output.writeUInt32(6, ids_.getInt(i));
        }
        if (params_ != null) {
            output.writeMessage(7, getParams());
        }
    }

    /**
     * Builder for {@link ScheduleConfig}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ScheduleConfig, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance and copies it on the first change.
         */
        private Builder() {
            super(defaultInstance);
        }

        /**
         * <code>repeated uint32 ids = 6;</code>
         *
         * @param values the ids to add
         */
        public Builder addIds(Iterable<? extends Integer> values) {
            // copyOnWrite gives the builder its own instance before any change, so messages
            // already built from it stay as they were.
            copyOnWrite();
            instance.addAllIds(values);
            return this;
        }
        /**
         * <code>repeated uint32 ids = 6;</code>
         */
        public Builder clearIds() {
            // Afterwards the list is the shared empty one until the next add copies it.
            copyOnWrite();
            instance.clearIds();
            return this;
        }

        /**
         * <code>Config params = 7;</code>
         */
        public Builder setParams(
                Config value) {
            copyOnWrite();
            instance.setParams(value);
            return this;
        }
        /**
         * <code>uint64 timestamp = 1;</code>
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }
        /**
         * <code>repeated uint32 ids = 6;</code>
         */
        public Builder addAllIds(
                Iterable<? extends Integer> values) {
            // Same effect as addIds.
            copyOnWrite();
            instance.addAllIds(values);
            return this;
        }
        /**
         * <code>uint32 count = 4;</code>
         */
        public Builder setCount(int value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }
        /**
         * <code>CleanPlan mode = 2;</code>
         */
        public Builder setMode(
                CleanPlan value) {
            // A null value throws NullPointerException from the instance setter.
            copyOnWrite();
            instance.setMode(value);
            return this;
        }
        /**
         * <code>string label = 3;</code>
         */
        public Builder setLabel(
                String value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }
        /**
         * <code>string tag = 5;</code>
         */
        public Builder setTag(
                String value) {
            copyOnWrite();
            instance.setTag(value);
            return this;
        }
    }
}
