/*
 * Holds a pose sample (x, y and theta doubles, an index, a timestamp and a text label) and
 * converts it to and from the protocol buffer wire format. writeTo and getSerializedSize both skip
 * fields at zero or the empty string, and the size is cached after the first computation. Parsing
 * runs in the MERGE_FROM_STREAM case of dynamicMethod, driven by the parser that GET_PARSER builds
 * lazily from the immutable DEFAULT_INSTANCE. index and timestamp are serialized, parsed and
 * visited like the other fields.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Waypoint extends GeneratedMessageLite<
    Waypoint, Waypoint.Builder> implements
    // @@protoc_insertion_point(message_implements:app.telemetry.Waypoint)
    MessageLiteOrBuilder {

  private Waypoint() {
    // label_ starts as the empty string, never null, so the isEmpty checks in writeTo,
    // getSerializedSize and VISIT are always safe to call.
    label_ = "";
  }
  private double x_;
  /**
   * <code>double x = 1;</code>
   */
  public double getX() {
    return x_;
  }

  private double y_;
  /**
   * <code>double y = 2;</code>
   */
  public double getY() {
    return y_;
  }

  private double theta_;
  /**
   * <code>double theta = 3;</code>
   */
  public double getTheta() {
    return theta_;
  }

  private int index_;

  private long timestamp_;

  private java.lang.String label_;
  /**
   * <code>string label = 6;</code>
   */
  public java.lang.String getLabel() {
    return label_;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // In Java -0.0 != 0D is false, so a negative zero is not written and parses back as 0.0; NaN
    // compares unequal to zero and is written.
    if (x_ != 0D) {
      output.writeDouble(1, x_);
    }
    if (y_ != 0D) {
      output.writeDouble(2, y_);
    }
    if (theta_ != 0D) {
      output.writeDouble(3, theta_);
    }
    if (index_ != 0) {
      // index_ goes out as an unsigned 32-bit varint, so a negative int is read as a value above
      // 2^31.
      output.writeUInt32(4, index_);
    }
    if (timestamp_ != 0L) {
      // timestamp_ uses signed int64 encoding, where any negative value takes a full 10-byte
      // varint.
      output.writeInt64(5, timestamp_);
    }
    if (!label_.isEmpty()) {
      // writeString stores the label as UTF-8 bytes behind a length prefix.
      output.writeString(6, getLabel());
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not computed yet; the cached total holds only while fields are unchanged after the
    // first call.
    if (size != -1) return size;

    size = 0;
    if (x_ != 0D) {
      // A double always uses fixed 64-bit encoding: 1 tag byte plus 8 data bytes, 9 in total.
      size += CodedOutputStream.computeDoubleSize(1, x_);
    }
    if (y_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(2, y_);
    }
    if (theta_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(3, theta_);
    }
    if (index_ != 0) {
      // A negative index_ treated as unsigned costs 5 varint bytes, 6 with its tag.
      size += CodedOutputStream.computeUInt32Size(4, index_);
    }
    if (timestamp_ != 0L) {
      // A negative timestamp costs 10 varint bytes, 11 with its tag; a value such as 1000 costs 2
      // + 1 = 3.
      size += CodedOutputStream.computeInt64Size(5, timestamp_);
    }
    if (!label_.isEmpty()) {
      // The length counts UTF-8 bytes, not chars: label "abc" costs 1 tag + 1 length + 3 data = 5
      // bytes.
      size += CodedOutputStream.computeStringSize(6, getLabel());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Protobuf type {@code app.telemetry.Waypoint}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.telemetry.Waypoint, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.telemetry.Waypoint)
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    // @@protoc_insertion_point(builder_scope:app.telemetry.Waypoint)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.telemetry.Waypoint();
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
        app.telemetry.Waypoint other = (app.telemetry.Waypoint) arg1;
        // Each field reaches the visitor with a non-default flag for each side, and the value it
        // returns is stored back.
        x_ = visitor.visitDouble(x_ != 0D, x_,
            other.x_ != 0D, other.x_);
        y_ = visitor.visitDouble(y_ != 0D, y_,
            other.y_ != 0D, other.y_);
        theta_ = visitor.visitDouble(theta_ != 0D, theta_,
            other.theta_ != 0D, other.theta_);
        index_ = visitor.visitInt(index_ != 0, index_,
            other.index_ != 0, other.index_);
        timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        // The label's flag is its non-emptiness, matching the test writeTo uses.
        label_ = visitor.visitString(!label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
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
            int tag = input.readTag();
            // readTag returns 0 at end of input; other tags pack field number and wire type, e.g.
            // 9 = 1 << 3 | 1 for the fixed 64-bit x.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 9: {
                x_ = input.readDouble();
                break;
              }
              case 17: {
                y_ = input.readDouble();
                break;
              }
              case 25: {
                theta_ = input.readDouble();
                break;
              }
              case 32: {
                // Tag 32 is field 4 as a varint; a repeated occurrence overwrites the earlier
                // value.
                index_ = input.readUInt32();
                break;
              }
              case 40: {
                timestamp_ = input.readInt64();
                break;
              }
              case 50: {
                // readStringRequireUtf8 rejects malformed UTF-8 with
                // InvalidProtocolBufferException, so a parsed label is always valid text.
                label_ = input.readStringRequireUtf8();
                break;
              }
              default: {
                // Unknown fields are skipped and not kept; a false result (end-group tag) ends
                // parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Errors surface as RuntimeException carrying this partly filled Waypoint, with every
          // field read before the failure set.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // An IOException becomes an InvalidProtocolBufferException with the same text before
          // wrapping.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A finished merge falls through here; the parsed values live in this object, not in the
        // returned default.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER lets concurrent first callers end up with
        // one shared parser.
        com.google.protobuf.Parser<app.telemetry.Waypoint> parser = PARSER;
        if (parser == null) {
          synchronized (app.telemetry.Waypoint.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.telemetry.Waypoint>(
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


  // @@protoc_insertion_point(class_scope:app.telemetry.Waypoint)
  private static final app.telemetry.Waypoint DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Waypoint();
    // The MAKE_IMMUTABLE case does nothing here because every field is a primitive or a String.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static app.telemetry.Waypoint getDefaultInstance() {
    // Returns the single shared immutable instance with all fields at default values.
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Waypoint> PARSER;

  public static com.google.protobuf.Parser<Waypoint> parser() {
    // Routes through GET_PARSER so every caller uses the same lazily built parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
