/*
 * Models a protobuf-lite message with two repeated byte-string fields, numbered 1 and 2. Bytes go
 * through parseFrom into dynamicMethod's stream-merge branch. That branch appends each
 * length-prefixed value to the list for its field number. getSerializedSize and writeTo walk the
 * same two lists in the same order to size and emit them. The frozen DEFAULT_INSTANCE, created in
 * the static block, seeds parsing, the builder and the lazily built parser.
 */
package app.telemetry;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.List;

public final class BytesList extends
        GeneratedMessageLite<BytesList, BytesList.BytesListBuilder> implements
        MessageLiteOrBuilder {

  /**
   * Both lists start as the library's immutable empty list, which is why each append path checks
   * isModifiable and copies first.
   */
  private BytesList() {
    firstBytes_ = emptyProtobufList();
    secondBytes_ = emptyProtobufList();
  }

  private Internal.ProtobufList<ByteString> firstBytes_;

  private Internal.ProtobufList<ByteString> secondBytes_;
  /**
   * Decodes a whole buffer into a new message; parse errors are reported as
   * InvalidProtocolBufferException.
   */
  public static BytesList parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }


  /**
   * Returns the live field-2 list, not a copy; once the message is made immutable, the list
   * rejects changes.
   */
  public List<ByteString>
  getSecondBytesList() {
    return secondBytes_;
  }
  
  public List<ByteString>
  getFirstBytesList() {
    return firstBytes_;
  }

  // The same two lists under the names the detection popup reads.
  public List<ByteString> getFirstBytes() {
    return getFirstBytesList();
  }

  public List<ByteString> getSecondBytes() {
    return getSecondBytesList();
  }


  @java.lang.Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BytesList();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        firstBytes_.makeImmutable();
        secondBytes_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new BytesListBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        BytesList other = (BytesList) arg1;
        // Each list is handed to the visitor together with the other message's list, and the
        // visitor's returned list replaces this one.
        firstBytes_= visitor.visitList(
            firstBytes_, other.firstBytes_);
        secondBytes_= visitor.visitList(
            secondBytes_, other.secondBytes_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        // Reads tags until tag 0 (end of input) or a tag that skipField refuses; unknown field
        // numbers are skipped and dropped.
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2), a length-prefixed byte string;
              // each occurrence appends one element.
              case 10: {
                if (!firstBytes_.isModifiable()) {
                  firstBytes_ =
                      GeneratedMessageLite.mutableCopy(firstBytes_);
                }
                firstBytes_.add(input.readBytes());
                break;
              }
              // Tag 18 is (2 << 3) | 2, field 2 as length-prefixed bytes, handled like field 1.
              case 18: {
                if (!secondBytes_.isModifiable()) {
                  secondBytes_ =
                      GeneratedMessageLite.mutableCopy(secondBytes_);
                }
                secondBytes_.add(input.readBytes());
                break;
              }

              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in
            // RuntimeException with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // When the read loop ends, the stream-merge branch falls through to here and returns the
      // default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates one shared parser on first
        // request.
        if (PARSER == null) {    synchronized (BytesList.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser<BytesList>(
                DEFAULT_INSTANCE);
          }
        }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

    static {
        DEFAULT_INSTANCE = new BytesList();
        // The qualified name is needed because DEFAULT_INSTANCE is declared further down; reading
        // it by its simple name here would be an illegal forward reference.
        BytesList.DEFAULT_INSTANCE.makeImmutable();
    }
  @java.lang.Override
  public int getSerializedSize() {
    // The result is cached in memoizedSerializedSize, where -1 means not yet computed.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < firstBytes_.size(); i++) {
        dataSize += CodedOutputStream
            .computeBytesSizeNoTag(firstBytes_.get(i));
      }
      size += dataSize;
      // Each element costs one tag byte, since tags 10 and 18 fit in one varint byte; a 3-byte
      // value adds 1 tag + 1 length + 3 data = 5 bytes.
      size += 1 * getFirstBytesList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < secondBytes_.size(); i++) {
        dataSize += CodedOutputStream
            .computeBytesSizeNoTag(secondBytes_.get(i));
      }
      size += dataSize;
      size += 1 * getSecondBytesList().size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // All field-1 elements are written before any field-2 element, in the same order
    // getSerializedSize counts them.
    for (int i = 0; i < firstBytes_.size(); i++) {
      output.writeBytes(1, firstBytes_.get(i));
    }
    for (int i = 0; i < secondBytes_.size(); i++) {
      output.writeBytes(2, secondBytes_.get(i));
    }
  }

  public static final class BytesListBuilder extends
      GeneratedMessageLite.Builder<
        BytesList, BytesListBuilder> implements
      MessageLiteOrBuilder {
    private BytesListBuilder() {
      super(BytesList.getDefaultInstance());
    }

  }
  static BytesList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final BytesList DEFAULT_INSTANCE;

  private static volatile com.google.protobuf.Parser<BytesList> PARSER;
}
