/*
 * Holds one protobuf-lite message with a uint32 revision (field 1) and a repeated list of Chunk
 * messages (field 2). Parsing appends each Chunk in stream order to a list that starts as the
 * shared empty list and is copied on the first add. Merging through the VISIT branch takes a
 * nonzero revision from the other message and combines the two page lists. getSerializedSize and
 * writeTo encode the same fields with the same rule of leaving out a zero revision.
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

public final class PageList extends
        GeneratedMessageLite<PageList, PageList.Builder> implements
        MessageLiteOrBuilder {
    private static final PageList DEFAULT_INSTANCE;
    private static volatile Parser<PageList> PARSER;
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list and must be replaced by a mutable copy before
     * anything is added, which the parser does before its first add.
     */
    private Internal.ProtobufList<Chunk> pages_;
    private int revision_;

    static {
        // Frozen once at class load, which also freezes its empty pages list through
        // MAKE_IMMUTABLE.
        PageList pageList = new PageList();
        DEFAULT_INSTANCE = pageList;
        pageList.makeImmutable();
    }

    private PageList() {
        this.pages_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static PageList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public int getPagesCount() {
        return this.pages_.size();
    }

    /**
     * Returns the message's own list object rather than a copy.
     */
    public List<Chunk> getPagesList() {
        return this.pages_;
    }

    public int getRevision() {
        return this.revision_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 8 is field 1 as a varint (1×8+0), and tag 18 is field 2
                                // length-delimited (2×8+2), read as one Chunk each.
                                if (readTag == 8) {
                                    this.revision_ = codedInputStream.readUInt32();
                                } else if (readTag != 18) {
                                    // Unknown fields are skipped; false from skipField means an
                                    // end-group tag and stops parsing.
                                    if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                } else {
                                    // The list may be the shared immutable default, so it is
                                    // replaced by a mutable copy before the first add; later adds
                                    // reuse that copy.
                                    if (!this.pages_.isModifiable()) {
                                        this.pages_ = GeneratedMessageLite.mutableCopy(this.pages_);
                                    }
                                    this.pages_.add(codedInputStream.readMessage(Chunk.parser(), extensionRegistryLite));
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly parsed message to the error; plain I/O errors
                            // are first turned into InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return DEFAULT_INSTANCE;
            case NEW_MUTABLE_INSTANCE:
                return new PageList();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the page list so a finished message cannot be changed through
                // getPagesList.
                this.pages_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                PageList pageList = (PageList) arg1;
                int revision = this.revision_;
                boolean hasRevision = revision != 0;
                int otherRevision = pageList.revision_;
                this.revision_ = visitor.visitInt(hasRevision, revision, otherRevision != 0, otherRevision);
                // For a merge, the other message's pages are added after this one's; for example,
                // 2 pages merged with 3 gives 5, in that order.
                this.pages_ = visitor.visitList(this.pages_, pageList.pages_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= pageList.bitField0_;
                }
                return this;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (PageList.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Adds one size per page, each with its tag and length prefix, on top of the revision, then
     * caches the total. For example, revision 0 and two pages of 10 bytes each give 2 × (1 + 1 +
     * 10) = 24, since the tag and the length each fit in one byte.
     */
    @Override
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = this.revision_;
        int i = 0;
        if (size != 0) {
            size = CodedOutputStream.computeUInt32Size(1, size) + 0;
        } else {
            size = 0;
        }
        while (true) {
            if (i >= this.pages_.size()) {
                this.memoizedSerializedSize = size;
                return size;
            }
            size += CodedOutputStream.computeMessageSize(2, this.pages_.get(i));
            i++;
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int i;
        int revision = this.revision_;
        if (revision != 0) {
            codedOutputStream.writeUInt32(1, revision);
        }
        for (i = 0; i < this.pages_.size(); i++) {
            codedOutputStream.writeMessage(2, this.pages_.get(i));
        }
    }

    static PageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declares no setters of its own and starts from the shared default instance.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<PageList, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(PageList.getDefaultInstance());
        }
    }
}
