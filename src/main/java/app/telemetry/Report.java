/*
 * Holds one protocol-buffers-lite message with integer counts and sizes, a string label, two
 * doubles, three nested messages and a repeated list of Vector3D entries, and encodes and decodes
 * it in wire format. writeTo and getSerializedSize skip every scalar that is zero or empty and
 * every nested message that is null, and both must keep the same conditions and field order.
 * dynamicMethod is the runtime's dispatch for creating, merging, parsing and freezing instances;
 * parsing fills the fields directly, and a repeated nested field is merged rather than replaced.
 * The builder changes only its own copy of the message through copyOnWrite and package-level
 * static helpers that reach the private setters.
 */
package app.telemetry;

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
import java.util.Objects;

/**
 * Field numbers: count 1, level 2, label 3, detail 4, low 5, height 6, width 7, rotatedRows 8,
 * rotatedCols 9, alignAngle 10, cellSize 11, maxPoint 12, entries 13 (repeated), dockPose 14.
 */
public final class Report extends
        GeneratedMessageLite<
        Report, Report.ReportBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared by every caller and frozen in the static initializer, so it must never be mutated.
     */
    private static final Report defaultInstance;
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser.
     */
    private static volatile Parser<Report> parser;
    /**
     * Null means unset: getDetail substitutes Record's default instance, while writeTo and
     * getSerializedSize test this field for null, so only a non-null value is encoded.
     */
    private Record detail_;
    /**
     * Like detail_, null means unset; getMaxPoint and getDockPose return Vector3D's default
     * instance in that case.
     */
    private Vector3D maxPoint_;
    private Vector3D dockPose_;
    private int count_;
    private int level_;
    private String label_;
    private int low_;
    private int height_;
    private int width_;
    private int rotatedRows_;
    private int rotatedCols_;
    private double alignAngle_;
    private double cellSize_;
    /**
     * Starts as the shared empty list, which cannot be modified, so parsing copies it into a
     * mutable list before the first add.
     */
    private Internal.ProtobufList<Vector3D> entries_ = emptyProtobufList();

    /**
     * Touched only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;

    public static Report getDefaultInstance() {
        return defaultInstance;
    }

    private Report() {
        // Starting from an empty string, not null, lets the isEmpty checks in writeTo,
        // getSerializedSize and VISIT run on a fresh instance.
        label_ = "";
    }

    /**
     * Private; outside code reaches it only through ReportBuilder.setLevel and assignLevel.
     */
    private void setLevel(int value) {

        level_ = value;
    }

    public static final class ReportBuilder extends
            GeneratedMessageLite.Builder<
                    Report, ReportBuilder>
            implements MessageLiteOrBuilder {
        /**
         * Starts from the shared default instance; copyOnWrite in each setter makes the builder's
         * own copy before the first change.
         */
        private ReportBuilder() {
            super(Report.getDefaultInstanceInternal());
        }


        /**
         * Call chain: copyOnWrite gives the builder a private instance, then assignLevel calls the
         * private setLevel on that instance, so the default instance is never written to.
         */
        public ReportBuilder setLevel(int value) {
            copyOnWrite();
            assignLevel(this.instance, value);
            return this;
        }

        public ReportBuilder setCount(int value) {
            copyOnWrite();
            assignCount(this.instance, value);
            return this;
        }


        /**
         * A null value makes setLabel in Report throw NullPointerException after copyOnWrite has
         * run, leaving the label of the builder's copy unchanged.
         */
        public ReportBuilder setLabel(String value) {
            copyOnWrite();
            assignLabel(this.instance, value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Report();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            // Freezes the entries list so that a frozen message, such as the default instance,
            // cannot have entries added through getEntries.
            case MAKE_IMMUTABLE: {
                entries_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new ReportBuilder();
            }
            case VISIT: {
                // For each scalar the visitor receives whether it is set (non-zero or non-empty)
                // on each side, along with both values, and returns the value to keep; nested
                // messages and the list are passed to the visitor whole.
                Visitor visitor = (Visitor) arg0;
                Report otherMessage = (Report) arg1;
                count_
                        = visitor.visitInt((count_ != 0), count_,(otherMessage.count_!= 0), otherMessage.count_);
                level_
                        = visitor.visitInt((level_ != 0), level_,(otherMessage.level_!= 0), otherMessage.level_);
                // Presence for a string means not empty, so an empty label counts as unset.
                label_
                        = visitor.visitString(((!label_.isEmpty())), label_ ,((!otherMessage.label_.isEmpty())),otherMessage.label_);
                detail_
                        = visitor.visitMessage(detail_, otherMessage.detail_);
                low_
                        = visitor.visitInt((low_ != 0), low_,(otherMessage.low_!= 0), otherMessage.low_);
                height_
                        = visitor.visitInt((height_ != 0), height_,(otherMessage.height_!= 0), otherMessage.height_);
                width_
                        = visitor.visitInt((width_ != 0), width_,(otherMessage.width_!= 0), otherMessage.width_);
                rotatedRows_
                        = visitor.visitInt((rotatedRows_ != 0), rotatedRows_,(otherMessage.rotatedRows_!= 0), otherMessage.rotatedRows_);
                rotatedCols_
                        = visitor.visitInt((rotatedCols_ != 0), rotatedCols_,(otherMessage.rotatedCols_!= 0), otherMessage.rotatedCols_);
                alignAngle_
                        = visitor.visitDouble((alignAngle_ != 0D), alignAngle_,(otherMessage.alignAngle_!= 0D), otherMessage.alignAngle_);
                cellSize_
                        = visitor.visitDouble((cellSize_ != 0D), cellSize_,(otherMessage.cellSize_!= 0D), otherMessage.cellSize_);
                maxPoint_
                        = visitor.visitMessage(maxPoint_, otherMessage.maxPoint_);
                entries_
                        = visitor.visitList(entries_, otherMessage.entries_);
                dockPose_
                        = visitor.visitMessage(dockPose_, otherMessage.dockPose_);
                // Only during a merge are the other message's bits OR-ed into this message's
                // bitField0_.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= otherMessage.bitField0_;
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
                        // type; for example, 26 = 3 << 3 | 2 is field 3 (label) as a
                        // length-delimited value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                // readUInt32 returns the raw 32 bits in a Java int, so a value
                                // above Integer.MAX_VALUE comes back negative.
                                count_ = input.readUInt32();
                                break;
                            }
                            case 16: {
                                level_ = input.readUInt32();
                                break;
                            }
                            case 26: {
                                // Input that is not valid UTF-8 throws
                                // InvalidProtocolBufferException, which the catch below wraps.
                                String s = input.readStringRequireUtf8();
                                label_ = s;
                                break;
                            }
                            case 34: {
                                // If detail_ is already set, the new value is merged into a
                                // builder of the old one, so several occurrences of field 4
                                // combine instead of the last one replacing the others.
                                Record.Builder subBuilder = null;
                                if (detail_ != null) {
                                    subBuilder = detail_.toBuilder();
                                }
                                detail_ = input.readMessage(Record.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(detail_);
                                    detail_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 40: {
                                low_ = input.readUInt32();
                                break;
                            }
                            case 48: {
                                height_ = input.readUInt32();
                                break;
                            }
                            case 56: {
                                width_ = input.readUInt32();
                                break;
                            }
                            case 64: {
                                rotatedRows_ = input.readUInt32();
                                break;
                            }
                            case 72: {
                                rotatedCols_ = input.readUInt32();
                                break;
                            }
                            // 81 = 10 << 3 | 1 is field 10 as a fixed 64-bit double; 89 below is
                            // field 11 in the same way.
                            case 81: {
                                alignAngle_ = input.readDouble();
                                break;
                            }
                            case 89: {
                                cellSize_ = input.readDouble();
                                break;
                            }
                            case 98: {
                                // Same merge-on-repeat handling as detail_, for field 12 (98 = 12
                                // << 3 | 2).
                                Vector3D.Builder subBuilder = null;
                                if (maxPoint_ != null) {
                                    subBuilder = maxPoint_.toBuilder();
                                }
                                maxPoint_ = input.readMessage(Vector3D.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(maxPoint_);
                                    maxPoint_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 106: {
                                // The list may be the shared empty list or a frozen one, so it is
                                // copied into a mutable list before adding.
                                if (!entries_.isModifiable()) {
                                    entries_ =
                                            GeneratedMessageLite.mutableCopy(entries_);
                                }
                                // Each occurrence of field 13 appends one entry, in input order.
                                entries_.add(
                                        input.readMessage(Vector3D.parser(), extensionRegistry));
                                break;
                            }
                            case 114: {
                                // Same merge-on-repeat handling as detail_, for field 14 (114 = 14
                                // << 3 | 2).
                                Vector3D.Builder subBuilder = null;
                                if (dockPose_ != null) {
                                    subBuilder = dockPose_.toBuilder();
                                }
                                dockPose_ = input.readMessage(Vector3D.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(dockPose_);
                                    dockPose_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            default: {
                                // Unknown tags are skipped and not kept; a false return on an
                                // end-group tag ends the loop.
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
            // MERGE_FROM_STREAM has no return of its own, so after its loop control falls through
            // to this case and returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the lock is taken only while the parser is still null,
                // and the inner test stops two threads from each creating one.
                if (parser == null) {
                    synchronized (Report.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(
                                    defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Runs once when the class loads, so the default instance exists and is frozen before any
        // getter returns it.
        defaultInstance = new Report();
        defaultInstance.makeImmutable();
    }

    public static Parser<Report> parser() {
        return defaultInstance.getParserForType();
    }

    public int getCount() {
        return count_;
    }

    public int getLevel() {
        return level_;
    }

    public String getLabel() {
        return label_;
    }

    /**
     * Never returns null: an unset detail reads as Record's default instance, though writeTo still
     * treats it as absent.
     */
    public Record getDetail() {
        return detail_ == null ? Record.getDefaultInstance() : detail_;
    }

    /** uint32: in a map list entry, when the robot saved the map (epoch seconds). */
    public int getLow() {
        return low_;
    }

    public int getHeight() {
        return height_;
    }

    public int getWidth() {
        return width_;
    }

    public int getRotatedRows() {
        return rotatedRows_;
    }

    public int getRotatedCols() {
        return rotatedCols_;
    }

    public double getAlignAngle() {
        return alignAngle_;
    }

    public double getCellSize() {
        return cellSize_;
    }

    public Vector3D getMaxPoint() {
        return maxPoint_ == null ? Vector3D.defaultInstance() : maxPoint_;
    }

    /**
     * Returns the field's own list, not a copy; once the message is frozen, that list rejects
     * changes.
     */
    public List<Vector3D> getEntries() {
        return entries_;
    }

    public Vector3D getDockPose() {
        return dockPose_ == null ? Vector3D.defaultInstance() : dockPose_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order, matching getSerializedSize, and a
        // message with all defaults writes zero bytes.
        if (count_ != 0) {
            output.writeUInt32(1, count_);
        }
        if (level_ != 0) {
            output.writeUInt32(2, level_);
        }
        if (!label_.isEmpty()) {
            output.writeString(3, getLabel());
        }
        if (detail_ != null) {
            output.writeMessage(4, getDetail());
        }
        if (low_ != 0) {
            output.writeUInt32(5, low_);
        }
        if (height_ != 0) {
            output.writeUInt32(6, height_);
        }
        if (width_ != 0) {
            output.writeUInt32(7, width_);
        }
        if (rotatedRows_ != 0) {
            output.writeUInt32(8, rotatedRows_);
        }
        if (rotatedCols_ != 0) {
            output.writeUInt32(9, rotatedCols_);
        }
        if (alignAngle_ != 0D) {
            output.writeDouble(10, alignAngle_);
        }
        if (cellSize_ != 0D) {
            output.writeDouble(11, cellSize_);
        }
        if (maxPoint_ != null) {
            output.writeMessage(12, getMaxPoint());
        }
        // Each entry is written as its own length-delimited record with tag 13, so an empty list
        // writes nothing and the list is not packed.
        for (int i = 0; i < entries_.size(); i++) {
            output.writeMessage(13, entries_.get(i));
        }
        if (dockPose_ != null) {
            output.writeMessage(14, getDockPose());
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
        if (count_ != 0) {
            // Each uint32 term is a one-byte tag plus a varint; for example, count = 300 needs a
            // two-byte varint because 300 is above 127, so this term adds 3.
            size += CodedOutputStream
                    .computeUInt32Size(1, count_);
        }
        if (level_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(2, level_);
        }
        if (!label_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getLabel());
        }
        if (detail_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(4, getDetail());
        }
        if (low_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(5, low_);
        }
        if (height_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(6, height_);
        }
        if (width_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(7, width_);
        }
        if (rotatedRows_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(8, rotatedRows_);
        }
        if (rotatedCols_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(9, rotatedCols_);
        }
        if (alignAngle_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(10, alignAngle_);
        }
        if (cellSize_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(11, cellSize_);
        }
        if (maxPoint_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(12, getMaxPoint());
        }
        // One term per entry, each including its own tag and length prefix, matching the loop in
        // writeTo.
        for (int i = 0; i < entries_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(13, entries_.get(i));
        }
        if (dockPose_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(14, getDockPose());
        }
        // Cached so later calls skip the recomputation.
        memoizedSerializedSize = size;
        return size;
    }


    public static Report.ReportBuilder newBuilder() {
        // toBuilder on the default instance yields a ReportBuilder via NEW_BUILDER; the cast
        // relies on that case returning this builder type.
        return (Report.ReportBuilder) defaultInstance.toBuilder();
    }

    /**
     * Static package-level helpers let the nested builder reach Report's private setters on the
     * instance it owns.
     */
    static void assignLevel(Report instance, int value) {
        instance.setLevel(value);
    }

    static void assignCount(Report instance, int value) {
        instance.setCount(value);
    }

    private void setCount(int value) {
        count_ = value;
    }

    static Report getDefaultInstanceInternal() {
        return defaultInstance;
    }

    static void assignLabel(Report instance, String value) {
        instance.setLabel(value);
    }


    private void setLabel(String value) {
        // Rejects null with NullPointerException, which keeps the isEmpty checks elsewhere from
        // failing on a null label.
        Objects.requireNonNull(value);
        label_ = value;
    }

}
