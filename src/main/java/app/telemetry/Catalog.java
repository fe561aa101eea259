/*
 * Holds one catalog message in protobuf lite form: parsing fills a fresh instance tag by tag from
 * a CodedInputStream, and serialization writes the same fields in field-number order after
 * getSerializedSize has measured them. Instances come either from the parser or from Builder.
 * Builder copies the shared frozen default on its first change and then edits that private copy
 * through package-level apply helpers. The protobuf runtime drives creation, merging, freezing and
 * parser lookup through the one dynamicMethod switch. Once makeImmutable has run, the outline list
 * is frozen along with the message.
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
 * Fields are id (1, uint32), name (2, string), category (3, string), outline (4, repeated Vector3D)
 * and flag (5, uint32). A zero scalar or an empty string is never written, so after parsing it
 * cannot be told apart from one that was never set.
 */
public final class Catalog extends GeneratedMessageLite<Catalog, Catalog.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily on the first GET_PARSER request; volatile so that the double-checked locking
     * there hands a fully built parser to other threads.
     */
    private static volatile Parser<Catalog> PARSER;
    /**
     * Shared empty message used for defaults and as the template for new builders and the parser;
     * it is frozen in the static block right after creation.
     */
    private static final Catalog DEFAULT_INSTANCE = new Catalog();
    private int presence;
    private int id;
    private int flag;
    private String name_ = "";
    private String category_ = "";
    /**
     * Starts as the shared empty list; parsing swaps in a mutable copy before the first add, so
     * the shared list itself is never changed.
     */
    private Internal.ProtobufList<Vector3D> outline_ = emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Catalog() {
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance and copies it before its first change, so
        // the shared default is not modified.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Catalog> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(int value) {
        this.id = value;
    }

    private void setCategory(String value) {
        // A null category is rejected with NullPointerException, so getCategory never returns null.
        Objects.requireNonNull(value);
        this.category_ = value;
    }

    private void setFlag(int value) {
        this.flag = value;
    }

    private void setName(String value) {
        // Same null rule as setCategory: a null name throws NullPointerException and the field
        // keeps its old value.
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Catalog();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The outline list is frozen along with the message, so a built or parsed instance
                // does not share a list that can still change.
                this.outline_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Catalog other = (Catalog) arg1;
                // When merging, a nonzero id or a nonempty string from other replaces this
                // message's value, while a zero or empty one leaves it alone; the same visitor
                // calls also serve equality checks.
                this.id = visitor.visitInt(this.id != 0, this.id, other.id != 0, other.id);
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                // Under the merge visitor, other's outline entries are appended after this
                // message's entries rather than replacing them.
                this.outline_ = visitor.visitList(this.outline_, other.outline_);
                this.flag = visitor.visitInt(this.flag != 0, this.flag, other.flag != 0, other.flag);
                // Presence bits are combined only for the merge visitor, because this visit path
                // runs for other visitors too and must not change the message for them.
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
                        // Each tag is the field number shifted left three bits plus the wire type,
                        // so 8 is field 1 as a varint and 18, 26 and 34 are fields 2 to 4 as
                        // length-delimited data; 0 means the input is exhausted.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            // uint32 values above Integer.MAX_VALUE arrive as negative ints; they
                            // are still nonzero, so they are written back out.
                            this.id = codedInputStream.readUInt32();
                        } else if (readTag == 18) {
                            // Invalid UTF-8 in the name or category fails the parse with
                            // InvalidProtocolBufferException instead of yielding replacement
                            // characters.
                            this.name_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 26) {
                            this.category_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 34) {
                            if (!this.outline_.isModifiable()) {
                                this.outline_ = GeneratedMessageLite.mutableCopy(this.outline_);
                            }
                            // Each occurrence of tag 34 appends one Vector3D, so the list keeps
                            // wire order and keeps duplicates.
                            this.outline_.add((Vector3D) codedInputStream.readMessage(Vector3D.parser(), extensionRegistryLite));
                        } else if (readTag != 40) {
                            if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } else {
                            // Tag 40 is field 5 as a varint, the flag.
                            this.flag = codedInputStream.readUInt32();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped because dynamicMethod declares none;
                        // setUnfinishedMessage attaches the fields read before the error.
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

    public List<Vector3D> getOutline() {
        return this.outline_;
    }

    public int getFlag() {
        return this.flag;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet measured; the cached value is then reused without recomputing, so it
        // holds only while the fields stay as measured.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Conditions and order must match writeTo, or the written length will disagree with this
        // size. For example, id=1 alone gives 2 bytes: 1 tag byte and 1 value byte.
        int id = this.id;
        int i = 0;
        int size = id != 0 ? 0 + CodedOutputStream.computeUInt32Size(1, id) : 0;
        if (!this.name_.isEmpty()) {
            // Example: name "ab" adds 4 bytes, 1 tag byte, 1 length byte and 2 UTF-8 bytes.
            size += CodedOutputStream.computeStringSize(2, getName());
        }
        if (!this.category_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getCategory());
        }
        while (i < this.outline_.size()) {
            // Each outline element costs its own size plus a tag and a varint length prefix, so a
            // Vector3D whose own size is 0 still costs 2 bytes.
            size += CodedOutputStream.computeMessageSize(4, this.outline_.get(i));
            i++;
        }
        int flag = this.flag;
        if (flag != 0) {
            // A flag of 300 adds 3 bytes, 1 tag byte and a 2-byte varint; a negative flag takes a
            // 5-byte varint.
            size += CodedOutputStream.computeUInt32Size(5, flag);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public String getCategory() {
        return this.category_;
    }

    public String getName() {
        return this.name_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int id = this.id;
        if (id != 0) {
            // Fields go out in ascending field-number order under the same zero and empty checks
            // as getSerializedSize, so the byte count matches.
            codedOutputStream.writeUInt32(1, id);
        }
        if (!this.name_.isEmpty()) {
            codedOutputStream.writeString(2, getName());
        }
        if (!this.category_.isEmpty()) {
            codedOutputStream.writeString(3, getCategory());
        }
        for (int i = 0; i < this.outline_.size(); i++) {
            codedOutputStream.writeMessage(4, this.outline_.get(i));
        }
        int flag = this.flag;
        if (flag != 0) {
            codedOutputStream.writeUInt32(5, flag);
        }
    }

    /**
     * Package-level entry points that let Builder reach the private setters on its working copy.
     */
    static void applyId(Catalog catalog, int value) {
        catalog.setId(value);
    }

    static void applyCategory(Catalog catalog, String value) {
        catalog.setCategory(value);
    }

    static void applyFlag(Catalog catalog, int value) {
        catalog.setFlag(value);
    }

    static void applyName(Catalog catalog, String value) {
        catalog.setName(value);
    }

    static Catalog defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Catalog, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Catalog.defaultInstance());
        }

        public Builder setId(int value) {
            // copyOnWrite gives this builder its own instance before the change, so a message
            // already returned by build, or the shared default, is not altered.
            copyOnWrite();
            Catalog.applyId((Catalog) this.instance, value);
            return this;
        }

        public Builder setCategory(String value) {
            copyOnWrite();
            Catalog.applyCategory((Catalog) this.instance, value);
            return this;
        }

        public Builder setFlag(int value) {
            copyOnWrite();
            Catalog.applyFlag((Catalog) this.instance, value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            Catalog.applyName((Catalog) this.instance, value);
            return this;
        }
    }
}
