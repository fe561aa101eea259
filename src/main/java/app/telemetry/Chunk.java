/*
 * Holds one telemetry record (a version, first and last ids, a payload, a timestamp and a
 * signature) and converts it to and from the protocol buffer wire format. writeTo and
 * getSerializedSize both skip any field still at zero or empty. They must test the same
 * conditions, or the cached size would disagree with the bytes written. Parsing runs in the
 * MERGE_FROM_STREAM case of dynamicMethod. The parser that GET_PARSER builds lazily from the
 * immutable DEFAULT_INSTANCE drives that case.
 */
package app.telemetry;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Chunk extends GeneratedMessageLite<
    Chunk, Chunk.Builder> implements
    // @@protoc_insertion_point(message_implements:app.telemetry.Chunk)
    MessageLiteOrBuilder {

  /**
   * Both byte fields start at ByteString.EMPTY rather than null, so writeTo and getSerializedSize
   * can call isEmpty on them without a null check; numeric fields keep Java's zero default.
   */
  private Chunk() {
    payload_ = com.google.protobuf.ByteString.EMPTY;
    signature_ = com.google.protobuf.ByteString.EMPTY;
  }
  private int version_;
  /**
   * <code>uint32 version = 1;</code>
   */
  public int getVersion() {
    return version_;
  }

  private long firstId_;
  /**
   * <code>uint64 first_id = 2;</code>
   */
  public long getFirstId() {
    return firstId_;
  }

  private long lastId_;
  /**
   * <code>uint64 last_id = 3;</code>
   */
  public long getLastId() {
    return lastId_;
  }

  private com.google.protobuf.ByteString payload_;
  /**
   * <code>bytes payload = 4;</code>
   */
  public com.google.protobuf.ByteString getPayload() {
    return payload_;
  }

  private long timestamp_;
  /**
   * <code>uint64 timestamp = 5;</code>
   */
  public long getTimestamp() {
    return timestamp_;
  }

  private com.google.protobuf.ByteString signature_;
  /**
   * <code>bytes signature = 6;</code>
   */
  public com.google.protobuf.ByteString getSignature() {
    return signature_;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in ascending field-number order and only when non-default, so an
    // all-default Chunk serializes to zero bytes and reads back identical.
    if (version_ != 0) {
      output.writeUInt32(1, version_);
    }
    if (firstId_ != 0L) {
      output.writeUInt64(2, firstId_);
    }
    if (lastId_ != 0L) {
      output.writeUInt64(3, lastId_);
    }
    if (!payload_.isEmpty()) {
      output.writeBytes(4, payload_);
    }
    if (timestamp_ != 0L) {
      output.writeUInt64(5, timestamp_);
    }
    if (!signature_.isEmpty()) {
      output.writeBytes(6, signature_);
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSerializedSize holds -1 until the first call; later calls return the cached total,
    // which is right only while no field changes after that first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      // Each term counts the tag plus the encoded value: version 300 costs one tag byte and two
      // varint bytes, 3 in total.
      size += CodedOutputStream.computeUInt32Size(1, version_);
    }
    if (firstId_ != 0L) {
      // A uint64 above Long.MAX_VALUE is held as a negative long and encodes as a 10-byte varint,
      // so it costs 11 bytes with its tag.
      size += CodedOutputStream.computeUInt64Size(2, firstId_);
    }
    if (lastId_ != 0L) {
      size += CodedOutputStream.computeUInt64Size(3, lastId_);
    }
    if (!payload_.isEmpty()) {
      // Bytes fields add a length prefix: a 100-byte payload costs 1 tag byte, 1 length byte and
      // 100 data bytes, 102 in all.
      size += CodedOutputStream.computeBytesSize(4, payload_);
    }
    if (timestamp_ != 0L) {
      size += CodedOutputStream.computeUInt64Size(5, timestamp_);
    }
    if (!signature_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(6, signature_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Protobuf type {@code app.telemetry.Chunk}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.telemetry.Chunk, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.telemetry.Chunk)
      MessageLiteOrBuilder {
    private Builder() {
      // Starting from DEFAULT_INSTANCE means a new builder begins with every field at its zero or
      // empty value.
      super(DEFAULT_INSTANCE);
    }

    // @@protoc_insertion_point(builder_scope:app.telemetry.Chunk)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.telemetry.Chunk();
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
        app.telemetry.Chunk other = (app.telemetry.Chunk) arg1;
        // Each field goes to the visitor with a flag on each side saying whether it holds a
        // non-default value; the visitor returns the value stored back here, so this one switch
        // case serves whatever operation the visitor implements.
        version_ = visitor.visitInt(version_ != 0, version_,
            other.version_ != 0, other.version_);
        firstId_ = visitor.visitLong(firstId_ != 0L, firstId_,
            other.firstId_ != 0L, other.firstId_);
        lastId_ = visitor.visitLong(lastId_ != 0L, lastId_,
            other.lastId_ != 0L, other.lastId_);
        payload_ = visitor.visitByteString(payload_ != ByteString.EMPTY, payload_,
            other.payload_ != ByteString.EMPTY, other.payload_);
        timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        signature_ = visitor.visitByteString(signature_ != ByteString.EMPTY, signature_,
            other.signature_ != ByteString.EMPTY, other.signature_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which stops the loop; any other tag is the field
            // number shifted left three bits plus the wire type, e.g. 34 = 4 << 3 | 2 for the
            // length-delimited payload.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // A field that appears more than once keeps its last value, since each case simply
                // overwrites.
                version_ = input.readUInt32();
                break;
              }
              case 16: {
                firstId_ = input.readUInt64();
                break;
              }
              case 24: {
                lastId_ = input.readUInt64();
                break;
              }
              case 34: {
                payload_ = input.readBytes();
                break;
              }
              case 40: {
                timestamp_ = input.readUInt64();
                break;
              }
              case 50: {
                signature_ = input.readBytes();
                break;
              }
              default: {
                // Unknown fields are skipped and not kept; skipField returns false on an end-group
                // tag, which also ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The error leaves dynamicMethod as a RuntimeException that carries this partly filled
          // message as the unfinished message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // A plain IOException is first turned into an InvalidProtocolBufferException with the
          // same text, so callers see one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A successful merge falls through to here; the parsed values live in this object, and the
        // returned DEFAULT_INSTANCE is only the case's return value.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile PARSER is read once without a lock, then rechecked
        // under the class lock, so concurrent first calls still create a single parser.
        com.google.protobuf.Parser<app.telemetry.Chunk> parser = PARSER;
        if (parser == null) {
          synchronized (app.telemetry.Chunk.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.telemetry.Chunk>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    }
    // Reached only for a MethodToInvoke value that has no case above.
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:app.telemetry.Chunk)
  private static final app.telemetry.Chunk DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Chunk();
    // The shared default must never change; this class's MAKE_IMMUTABLE case has no list to freeze
    // because every field is a primitive or a ByteString.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<Chunk> PARSER;

  public static com.google.protobuf.Parser<Chunk> parser() {
    // Going through the default instance routes the call to GET_PARSER, so every caller shares the
    // one lazily built parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
