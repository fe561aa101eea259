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
 * Fields are rank (1, uint32), label (2, string), title (3, string), items (4, repeated Vector3D)
 * and weight (5, uint32). A zero scalar or an empty string is never written, so after parsing it
 * cannot be told apart from one that was never set.
 */
public final class Catalog extends GeneratedMessageLite<Catalog, Catalog.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<Catalog> PARSER;
    private static final Catalog DEFAULT_INSTANCE = new Catalog();
    private int presence;
    private int rank;
    private int weight;
    private String label_ = "";
    private String title_ = "";
    private Internal.ProtobufList<Vector3D> items_ = emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Catalog() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Catalog> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setRank(int value) {
        this.rank = value;
    }

    private void setTitle(String value) {
        // A null title is rejected with NullPointerException, so getTitle never returns null.
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setWeight(int value) {
        this.weight = value;
    }

    private void setLabel(String value) {
        Objects.requireNonNull(value);
        this.label_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Catalog();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The item list is frozen along with the message, so a built or parsed instance
                // does not share a list that can still change.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Catalog other = (Catalog) arg1;
                // Under the merge visitor a non-zero incoming value replaces the current one,
                // while a zero leaves it as it is.
                this.rank = visitor.visitInt(this.rank != 0, this.rank, other.rank != 0, other.rank);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.items_ = visitor.visitList(this.items_, other.items_);
                this.weight = visitor.visitInt(this.weight != 0, this.weight, other.weight != 0, other.weight);
                // Presence bits are OR-ed only during a merge. Other visitors leave them alone.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.presence |= other.presence;
                }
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
                        } else if (readTag == 8) {
                            // Tag 8 is field 1 as a varint (1<<3|0). Values above 2^31-1 come back
                            // negative in the int.
                            this.rank = codedInputStream.readUInt32();
                        } else if (readTag == 18) {
                            // Tags 18 and 26 are fields 2 and 3, length-delimited. Invalid UTF-8
                            // fails the whole parse.
                            this.label_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.title_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            // The list may be the shared empty list or a frozen one, so it is
                            // copied before the first add.
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            this.items_.add((Vector3D) codedInputStream.readMessage(Vector3D.parser(), extensionRegistryLite));
                        } else if (readTag != 40) {
                            // Tag 40 is field 5 as a varint. Every other unknown tag is skipped.
                            if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } else {
                            this.weight = codedInputStream.readUInt32();
                        }
                    } catch (InvalidProtocolBufferException e) {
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
                    synchronized (Catalog.class) {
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

    public List<Vector3D> getItems() {
        // Returns the backing list, not a copy.
        return this.items_;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getRank() {
        return this.rank;
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Conditions and order must match writeTo, or the written length will disagree with this
        // size. For example, rank=1 alone gives 2 bytes: 1 tag byte and 1 value byte.
        int rank = this.rank;
        int i = 0;
        int size = rank != 0 ? 0 + CodedOutputStream.computeUInt32Size(1, rank) : 0;
        if (!this.label_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getLabel());
        }
        if (!this.title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getTitle());
        }
        while (i < this.items_.size()) {
            size += CodedOutputStream.computeMessageSize(4, this.items_.get(i));
            i++;
        }
        int weight = this.weight;
        if (weight != 0) {
            size += CodedOutputStream.computeUInt32Size(5, weight);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public String getTitle() {
        return this.title_;
    }

    public String getLabel() {
        return this.label_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int rank = this.rank;
        if (rank != 0) {
            codedOutputStream.writeUInt32(1, rank);
        }
        if (!this.label_.isEmpty()) {
            codedOutputStream.writeString(2, getLabel());
        }
        if (!this.title_.isEmpty()) {
            codedOutputStream.writeString(3, getTitle());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            codedOutputStream.writeMessage(4, this.items_.get(i));
        }
        int weight = this.weight;
        if (weight != 0) {
            codedOutputStream.writeUInt32(5, weight);
        }
    }

    static void applyRank(Catalog catalog, int value) {
        catalog.setRank(value);
    }

    static void applyTitle(Catalog catalog, String value) {
        catalog.setTitle(value);
    }

    static void applyWeight(Catalog catalog, int value) {
        catalog.setWeight(value);
    }

    static void applyLabel(Catalog catalog, String value) {
        catalog.setLabel(value);
    }

    static Catalog defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Catalog, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Catalog.defaultInstance());
        }

        public Builder setRank(int value) {
            // copyOnWrite runs before every setter so that an instance already returned by build()
            // is never changed.
            copyOnWrite();
            Catalog.applyRank((Catalog) this.instance, value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            Catalog.applyTitle((Catalog) this.instance, value);
            return this;
        }

        public Builder setWeight(int value) {
            copyOnWrite();
            Catalog.applyWeight((Catalog) this.instance, value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            Catalog.applyLabel((Catalog) this.instance, value);
            return this;
        }
    }
}
