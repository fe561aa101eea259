/*
 * Holds an immutable message of an unsigned count, a zone enum and an ordered list of unsigned
 * ints, and converts it to and from the protocol buffer wire format. IntValuesBuilder changes a
 * private copy through static bridges. MERGE_FROM_STREAM in dynamicMethod parses, and
 * getSerializedSize with writeTo serializes. The parser accepts the values list in either
 * encoding, one tagged varint per value or one packed length-prefixed block, while writeTo always
 * emits one tagged varint per value.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class IntValues extends GeneratedMessageLite<IntValues, IntValues.IntValuesBuilder> implements MessageLiteOrBuilder {

    private static final IntValues DEFAULT_INSTANCE;

    private static volatile Parser<IntValues> PARSER;

    private int bitField0_;
    /**
     * An unsigned 32-bit wire value held in a Java int. 3000000000 reads back as a negative int,
     * yet sizing and writing still treat it as unsigned, giving five varint bytes.
     */
    private int count_;
    private int zone_;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy before the first add.
     */
    private Internal.IntList values_;

    private IntValues() {
        values_ = GeneratedMessageLite.emptyIntList();
    }

    private void addValues(int value) {
        ensureValuesMutable();
        values_.addInt(value);
    }

    private void ensureValuesMutable() {
        if (values_.isModifiable()) {
        }
        else {
            values_ = GeneratedMessageLite.mutableCopy(values_);
        }
    }

    public static IntValues defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IntValuesBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<IntValues> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCount(int value) {
        count_ = value;
    }

    /**
     * Keeps only the enum's number, and a null value throws.
     */
    private void setZone(ZoneType value) {
        Objects.requireNonNull(value);
        zone_ = value.getNumber();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new IntValues();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // Only the list needs freezing, since count_ and zone_ are plain ints.
                values_.makeImmutable();
                return null;
            }
            case NEW_BUILDER:  {
                return new IntValues.IntValuesBuilder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                IntValues other = (IntValues) arg1;
                // Under a merge visitor, nonzero values from other replace these two, and other's
                // list values are added to this list.
                count_ = visitor.visitInt((count_ != 0), count_, (other.count_ != 0), other.count_);
                zone_ = visitor.visitInt((zone_ != 0), zone_, (other.zone_ != 0), other.zone_);
                values_ = visitor.visitIntList(values_, other.values_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tag 8 is field 1 as a varint and 16 is field 2 as a varint. Tag 24 is field 3 as
                // a single varint, and 26 is field 3 as a packed block.
                while (done == false) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // If field 1 appears more than once, the last value read is kept.
                                count_ = input.readUInt32();
                                continue;
                            }
                            else if (tag == 16) {
                                zone_ = input.readEnum();
                                continue;
                            }
                            else if (tag == 24) {
                                if (!values_.isModifiable()) {
                                    values_ = GeneratedMessageLite.mutableCopy(values_);
                                }
                                values_.addInt(input.readUInt32());
                                continue;
                            }
                            else if (tag == 26) {
                                // packed encoding of the repeated values
                                int length = input.readRawVarint32();
                                // pushLimit bounds reads to the block, so the inner loop stops at
                                // its end. For example, the bytes 1A 02 05 07 give a length of 2
                                // and append 5 and 7.
                                int limit = input.pushLimit(length);
                                // An empty block, with length 0, skips the copy.
                                if (!values_.isModifiable() && (input.getBytesUntilLimit() > 0)) {
                                    values_ = GeneratedMessageLite.mutableCopy(values_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    values_.addInt(input.readUInt32());
                                }
                                // Restores the outer limit so reading resumes after the block.
                                input.popLimit(limit);
                                continue;
                            }
                            else {
                                if (input.skipField(tag)) {
                                    continue;
                                }
                                else {
                                    done = true;
                                }
                            }
                        }
                        else {
                            done = true;
                        }
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Also reached by falling out of MERGE_FROM_STREAM once its loop ends.
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (IntValues.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<IntValues>(DEFAULT_INSTANCE);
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
        if (count_ != 0) {
            size += CodedOutputStream.computeUInt32Size(1, count_);
        }
        // Left out when equal to NO_GO_ZONE's number, matching writeTo.
        if (zone_ != ZoneType.NO_GO_ZONE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, zone_);
        }
        // Counts only the varint bytes of the values, without their tags.
        int dataSize = 0;
        for (int i = 0; i < values_.size(); i++) {
            dataSize += CodedOutputStream.computeUInt32SizeNoTag(values_.getInt(i));
        }
        size += dataSize;
        // Adds one tag byte per value, because writeTo tags each value separately and tag 24 fits
        // in one byte. For example, values 1 and 300 give 1 + 2 data bytes plus 2 tag bytes, 5
        // bytes in all.
        size += (1 * getValuesList().size());
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The live internal list, with each value boxed as an Integer on read, not a copy.
     */
    public List<Integer> getValuesList() {
        return values_;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if (count_ != 0) {
            output.writeUInt32(1, count_);
        }
        if (zone_ != ZoneType.NO_GO_ZONE.getNumber()) {
            output.writeEnum(2, zone_);
        }
        // Each value gets its own field-3 tag, matching the per-value tag byte that
        // getSerializedSize counts.
        for (int i = 0; i < values_.size(); i++) {
            output.writeUInt32(3, values_.getInt(i));
        }
    }

    /**
     * These static bridges let the nested builder reach the private mutators on the instance it
     * owns.
     */
    static void addValuesInternal(IntValues instance, int value) {
        instance.addValues(value);
    }

    static void setCountInternal(IntValues instance, int value) {
        instance.setCount(value);
    }

    static void setZoneInternal(IntValues instance, ZoneType value) {
        instance.setZone(value);
    }

    static IntValues defaultInstanceInternal() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new IntValues();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite before changing anything, so the shared default and any built
     * message stay untouched.
     */
    public static final class IntValuesBuilder extends Builder<IntValues, IntValuesBuilder> implements MessageLiteOrBuilder {

        private IntValuesBuilder() {
            super(IntValues.defaultInstanceInternal());
        }

        public IntValuesBuilder addValues(int value) {
            copyOnWrite();
            IntValues.addValuesInternal(instance, value);
            return this;
        }

        public IntValuesBuilder setCount(int value) {
            copyOnWrite();
            IntValues.setCountInternal(instance, value);
            return this;
        }

        public IntValuesBuilder setZone(ZoneType value) {
            copyOnWrite();
            IntValues.setZoneInternal(instance, value);
            return this;
        }

    }

}
