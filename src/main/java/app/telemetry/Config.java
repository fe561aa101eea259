/*
 * Holds an immutable message with five fields and converts it to and from the protocol buffer wire
 * format: a mode enum, a map from unsigned int keys to ItemList, two ordered lists of
 * CleanSettings, and a param range enum. Instances come from ConfigBuilder, which copies the
 * message on its first write and reaches the private setters through static package-level bridges,
 * or from parsing bytes with parseFrom or parser(). Parsing runs in the MERGE_FROM_STREAM branch
 * of dynamicMethod. Serialization runs through getSerializedSize and writeTo, which must skip and
 * emit the same fields in the order of field numbers 1 to 5. The map and both lists start out
 * shared and empty, and each is copied before its first change.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Config extends GeneratedMessageLite<Config, Config.ConfigBuilder> implements MessageLiteOrBuilder {

    /**
     * Shared, frozen empty message. newBuilder starts from it, parseFrom and parser use it as
     * their template, and GET_DEFAULT_INSTANCE and IS_INITIALIZED return it.
     */
    private static final Config DEFAULT_INSTANCE;

    /**
     * Created lazily in GET_PARSER. It is volatile so that the double-checked lock there publishes
     * a fully built parser to other threads.
     */
    private static volatile Parser<Config> PARSER;

    /**
     * Touched only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    private MapFieldLite<Integer, ItemList> entries_;
    private Internal.ProtobufList<CleanSettings> primaryItems_;
    private Internal.ProtobufList<CleanSettings> secondaryItems_;
    private int mode_;
    private int paramRange_;

    private Config() {
        entries_ = MapFieldLite.emptyMapField();
        primaryItems_ = GeneratedMessageLite.emptyProtobufList();
        secondaryItems_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPrimaryItem(CleanSettings value) {
        Objects.requireNonNull(value);
        ensurePrimaryItemsMutable();
        primaryItems_.add(value);
    }

    private void addSecondaryItem(CleanSettings value) {
        Objects.requireNonNull(value);
        ensureSecondaryItemsMutable();
        secondaryItems_.add(value);
    }

    /**
     * A list is either the shared empty list from the constructor or one frozen by MAKE_IMMUTABLE.
     * The first add replaces it with a mutable copy, so a shared or frozen list is never changed
     * in place. The empty branch keeps a list that is already mutable.
     */
    private void ensurePrimaryItemsMutable() {
        if (primaryItems_.isModifiable()) {
        }
        else {
            primaryItems_ = GeneratedMessageLite.mutableCopy(primaryItems_);
        }
    }

    /**
     * Same copy-before-write rule as ensurePrimaryItemsMutable, applied to secondaryItems_.
     */
    private void ensureSecondaryItemsMutable() {
        if (secondaryItems_.isModifiable()) {
        }
        else {
            secondaryItems_ = GeneratedMessageLite.mutableCopy(secondaryItems_);
        }
    }

    public static Config defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<Integer, ItemList> mutableEntriesMap() {
        return mutableEntriesField();
    }

    /**
     * Copies the map on its first change, for the same reason as the list helpers. putEntry
     * reaches this through getMutableEntriesInternal.
     */
    private MapFieldLite<Integer, ItemList> mutableEntriesField() {
        if (entries_.isMutable()) {
        }
        else {
            entries_ = entries_.mutableCopy();
        }
        return entries_;
    }

    private MapFieldLite<Integer, ItemList> entriesField() {
        return entries_;
    }

    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Config parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns the parser created lazily in the GET_PARSER case.
     */
    public static Parser<Config> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Stores only the enum's number, so getParamRangeValue returns the raw int, and a null value
     * throws.
     */
    private void setParamRange(ParamRange value) {
        Objects.requireNonNull(value);
        paramRange_ = value.getNumber();
    }

    /**
     * Accepts any int without checking it against ProtoCleanMode. getMode reports numbers it does not
     * define as UNRECOGNIZED.
     */
    private void setModeValue(int value) {
        mode_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // The base message class calls this single entry point for creation, freezing, merging,
        // parsing and parser lookup. Any case not handled throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new Config();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE:  {
                // Freezes the three collections, so any later write must go through a mutable
                // copy. mode_ and paramRange_ are plain ints and need nothing.
                entries_.makeImmutable();
                primaryItems_.makeImmutable();
                secondaryItems_.makeImmutable();
                return null;
            }
            case NEW_BUILDER:  {
                return new Config.ConfigBuilder();
            }
            case VISIT:  {
                Visitor visitor = (Visitor) arg0;
                Config other = (Config) arg1;
                // Under a merge visitor, a nonzero value from other replaces this one and a zero
                // leaves it alone, so a merge cannot reset an enum to its zero number. The lists
                // gain other's elements and the map gains other's entries.
                mode_ = visitor.visitInt((mode_ != 0), mode_, (other.mode_ != 0), other.mode_);
                entries_ = visitor.visitMap(entries_, other.entriesField());
                primaryItems_ = visitor.visitList(primaryItems_, other.primaryItems_);
                secondaryItems_ = visitor.visitList(secondaryItems_, other.secondaryItems_);
                paramRange_ = visitor.visitInt((paramRange_ != 0), paramRange_, (other.paramRange_ != 0), other.paramRange_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM:  {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until the end of input (tag 0) or an end-group tag that skipField
                // rejects. Each tag is the field number shifted left three bits plus the wire
                // type: 8 is field 1 as a varint, 18 is field 2 length-delimited, 26 and 34 are
                // fields 3 and 4, and 40 is field 5 as a varint.
                while (done == false) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // Stores the raw number, even one that ProtoCleanMode does not
                                // define. If field 1 appears more than once, the last value read
                                // is kept.
                                mode_ = input.readEnum();
                                continue;
                            }
                            else if (tag == 18) {
                                if (!entries_.isMutable()) {
                                    entries_ = entries_.mutableCopy();
                                }
                                // Each map entry arrives as its own field-2 record and is added to
                                // the copied map.
                                EntryHolder.entryDefault.parseInto(entries_, input, extensionRegistryLite);
                                continue;
                            }
                            else if (tag == 26) {
                                if (!primaryItems_.isModifiable()) {
                                    primaryItems_ = GeneratedMessageLite.mutableCopy(primaryItems_);
                                }
                                // Each occurrence of field 3 appends one element, so wire order
                                // becomes list order.
                                primaryItems_.add(input.readMessage(CleanSettings.parser(), extensionRegistryLite));
                                continue;
                            }
                            else if (tag == 34) {
                                if (!secondaryItems_.isModifiable()) {
                                    secondaryItems_ = GeneratedMessageLite.mutableCopy(secondaryItems_);
                                }
                                secondaryItems_.add(input.readMessage(CleanSettings.parser(), extensionRegistryLite));
                                continue;
                            }
                            else if (tag == 40) {
                                paramRange_ = input.readEnum();
                                continue;
                            }
                            else {
                                // Unknown fields are skipped, not stored, so they are absent when
                                // the message is written again.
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
                        // Errors are rethrown unchecked and carry this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own. When its loop ends, control falls into
            // this case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:  {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (Config.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Config>(DEFAULT_INSTANCE);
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
        // The size is computed on the first call, stored in memoizedSerializedSize, and returned
        // from there whenever the stored value is not -1.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // An enum equal to its default number is left out, matching writeTo. If the two conditions
        // drift apart, the reported size and the written bytes disagree.
        if (mode_ != ProtoCleanMode.PROTO_CLEAN_MODE_NONE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, mode_);
        }
        for (Map.Entry<Integer, ItemList> entry : entriesField().entrySet()) {
            // Each map entry is sized as a nested field-2 message that holds both key and value.
            size += EntryHolder.entryDefault.computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < primaryItems_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, primaryItems_.get(i));
        }
        for (int i = 0; i < secondaryItems_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, secondaryItems_.get(i));
        }
        if (paramRange_ != ParamRange.PROTO_CLEAN_PARAM_RANGE_GLOBAL.getNumber()) {
            size += CodedOutputStream.computeEnumSize(5, paramRange_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public int getParamRangeValue() {
        return paramRange_;
    }

    public ProtoCleanMode getMode() {
        ProtoCleanMode result = ProtoCleanMode.forNumber(mode_);
        // Numbers ProtoCleanMode does not define come back as UNRECOGNIZED, never null.
        return result == null ? ProtoCleanMode.UNRECOGNIZED : result;
    }

    /**
     * Returns the field list itself, not a copy.
     */
    public List<CleanSettings> getPrimaryItemsList() {
        return primaryItems_;
    }

    public List<CleanSettings> getSecondaryItemsList() {
        return secondaryItems_;
    }

    public Map<Integer, ItemList> getEntriesMap() {
        // A read-only view over the live map, not a snapshot.
        return Collections.unmodifiableMap(entriesField());
    }

    /**
     * Writes fields in number order, 1 to 5, with the same skip conditions that getSerializedSize
     * uses.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (mode_ != ProtoCleanMode.PROTO_CLEAN_MODE_NONE.getNumber()) {
            output.writeEnum(1, mode_);
        }
        for (Map.Entry<Integer, ItemList> entry : entriesField().entrySet()) {
            EntryHolder.entryDefault.serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < primaryItems_.size(); i++) {
            output.writeMessage(3, primaryItems_.get(i));
        }
        for (int i = 0; i < secondaryItems_.size(); i++) {
            output.writeMessage(4, secondaryItems_.get(i));
        }
        if (paramRange_ != ParamRange.PROTO_CLEAN_PARAM_RANGE_GLOBAL.getNumber()) {
            output.writeEnum(5, paramRange_);
        }
    }

    /**
     * These static bridges let the nested builder reach the private mutators on the instance it
     * owns.
     */
    static void addPrimaryItemInternal(Config instance, CleanSettings value) {
        instance.addPrimaryItem(value);
    }

    static void addSecondaryItemInternal(Config instance, CleanSettings value) {
        instance.addSecondaryItem(value);
    }

    /**
     * Raw Map type. putEntry relies on it holding Integer keys and ItemList values.
     */
    static Map getMutableEntriesInternal(Config instance) {
        return instance.mutableEntriesMap();
    }

    static void setParamRangeInternal(Config instance, ParamRange value) {
        instance.setParamRange(value);
    }

    static void setModeValueInternal(Config instance, int value) {
        instance.setModeValue(value);
    }

    static Config defaultInstanceInternal() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Built and frozen once, at class load, before any builder or parser can use it.
        DEFAULT_INSTANCE = new Config();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite first, so neither the shared default instance nor an already
     * built message is changed. It then delegates to Config's static bridge on the builder's own
     * instance.
     */
    public static final class ConfigBuilder extends Builder<Config, ConfigBuilder> implements MessageLiteOrBuilder {

        private ConfigBuilder() {
            super(Config.defaultInstanceInternal());
        }

        public ConfigBuilder addPrimaryItem(CleanSettings value) {
            copyOnWrite();
            Config.addPrimaryItemInternal(instance, value);
            return this;
        }

        public ConfigBuilder addSecondaryItem(CleanSettings value) {
            copyOnWrite();
            Config.addSecondaryItemInternal(instance, value);
            return this;
        }

        /**
         * A null value throws here. A key that is already present is overwritten by Map.put:
         * putEntry(3, a) followed by putEntry(3, b) leaves only b under key 3.
         */
        public ConfigBuilder putEntry(int key, ItemList value) {
            Objects.requireNonNull(value);
            copyOnWrite();
            Config.getMutableEntriesInternal(instance).put(key, value);
            return this;
        }

        public ConfigBuilder setParamRange(ParamRange value) {
            copyOnWrite();
            Config.setParamRangeInternal(instance, value);
            return this;
        }

        /**
         * Any int is accepted, as in Config.setModeValue.
         */
        public ConfigBuilder setModeValue(int value) {
            copyOnWrite();
            Config.setModeValueInternal(instance, value);
            return this;
        }

    }

    // default map entry used to read and write the entries field (uint32 key, message value)
    private static final class EntryHolder {

        static final MapEntryLite<Integer, ItemList> entryDefault;
        static {
            // The key defaults to 0 and the value to the empty ItemList; these fill in when an
            // entry on the wire omits either part.
            entryDefault = MapEntryLite.<Integer, ItemList>newDefaultInstance(WireFormat.FieldType.UINT32, 0, WireFormat.FieldType.MESSAGE, ItemList.defaultInstance());
        }

    }

}
