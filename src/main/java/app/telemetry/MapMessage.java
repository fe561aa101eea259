/*
 * A protobuf-lite message with eleven fields: integer width, height, count and sequence, a frame
 * string, a double resolution, two repeated Vector3D lists, two Vector3D sub-messages and a
 * UInt32Triple header. Header, width, frame, count and sequence are set through the nested
 * Builder, which calls copyOnWrite before the matching private setter. The other fields are filled
 * only by the MERGE_FROM_STREAM and VISIT branches of dynamicMethod. getSerializedSize and writeTo
 * walk the fields in the same order with the same skip tests, so zero, empty and null fields never
 * reach the wire.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * Map message: dimensions, reference frame, resolution, origin, cell and point lists and a header.
 */
public final  class MapMessage extends
        GeneratedMessageLite<MapMessage, MapMessage.Builder> implements
        MessageLiteOrBuilder {
  /**
   * The only shown access is the merge in VISIT, which ORs in the other message's bits.
   */
  private int bitField0_;

  /**
   * Starting with an empty string and the shared empty lists lets the isEmpty and size checks run
   * without null tests; parsing copies a list before its first add.
   */
  private MapMessage() {
    frameId_ = "";
    cells_ = emptyProtobufList();
    points_ = emptyProtobufList();
  }
  /**
   * Null means absent. The getter hides this behind the default instance, but serialization tests
   * the raw field, so a header set to an empty instance still costs 2 bytes: one tag byte and one
   * zero length byte.
   */
  private app.telemetry.UInt32Triple header_;
  public app.telemetry.UInt32Triple getHeader() {
    return header_ == null ? app.telemetry.UInt32Triple.getDefaultInstance() : header_;
  }
  /**
   * Reached only from Builder.setHeader after copyOnWrite. A null argument throws
   * NullPointerException and leaves the field unchanged.
   */
  private void setHeader(app.telemetry.UInt32Triple value) {
    Objects.requireNonNull(value);
    header_ = value;
  }
  /**
   * Written as uint32, so 300 costs 3 bytes with its tag, and a negative int is read as unsigned
   * and costs 6.
   */
  private int width_;
  /**
   * map dimensions
   */
  public int getWidth() {
    return width_;
  }
  private void setWidth(int value) {
    
    width_ = value;
  }
  private int height_;
  public int getHeight() {
    return height_;
  }
  /**
   * Never null, given the constructor and the setter check. The empty string counts as absent and
   * is not written.
   */
  private java.lang.String frameId_;
  /**
   * reference frame
   */
  public java.lang.String getFrameId() {
    return frameId_;
  }
  private void setFrameId(
      java.lang.String value) {
    Objects.requireNonNull(value);
  
    frameId_ = value;
  }
  private int count_;
  public int getCount() {
    return count_;
  }
  private void setCount(int value) {
    
    count_ = value;
  }
  /**
   * Repeated field 5: each element is written as its own length-delimited entry, in list order,
   * and parsing appends entries back in the same order.
   */
  private com.google.protobuf.Internal.ProtobufList<app.telemetry.Vector3D> cells_;
  public java.util.List<app.telemetry.Vector3D> getCellsList() {
    return cells_;
  }

  /**
   * No setter exists for this field; it is set only while parsing or merging, and null means
   * absent.
   */
  private app.telemetry.Vector3D info_;
  public app.telemetry.Vector3D getInfo() {
    return info_ == null ? app.telemetry.Vector3D.defaultInstance() : info_;
  }
  private double resolution_;
  public double getResolution() {
    return resolution_;
  }
  private com.google.protobuf.Internal.ProtobufList<app.telemetry.Vector3D> points_;
  public java.util.List<app.telemetry.Vector3D> getPointsList() {
    return points_;
  }

  private app.telemetry.Vector3D origin_;
  /**
   * map origin
   */
  public app.telemetry.Vector3D getOrigin() {
    return origin_ == null ? app.telemetry.Vector3D.defaultInstance() : origin_;
  }
  private int sequence_;
  public int getSequence() {
    return sequence_;
  }
  private void setSequence(int value) {
    
    sequence_ = value;
  }

  @java.lang.Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed; after the first call the cached total is returned
    // unchanged.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each test here must match the one in writeTo, or the size reported would differ from the
    // bytes written.
    if (width_ != 0) {
      size += CodedOutputStream.computeUInt32Size(1, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream.computeUInt32Size(2, height_);
    }
    // computeStringSize counts the tag, a varint length and the UTF-8 bytes, so "map" costs 5
    // bytes.
    if (!frameId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, getFrameId());
    }
    if (count_ != 0) {
      size += CodedOutputStream.computeUInt32Size(4, count_);
    }
    for (int i = 0; i < cells_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(5, cells_.get(i));
    }
    if (info_ != null) {
      size += CodedOutputStream.computeMessageSize(6, getInfo());
    }
    // Negative zero compares equal to 0D and is skipped, while NaN is written; any written double
    // costs 9 bytes.
    if (resolution_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(7, resolution_);
    }
    for (int i = 0; i < points_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(8, points_.get(i));
    }
    if (origin_ != null) {
      size += CodedOutputStream.computeMessageSize(9, getOrigin());
    }
    if (sequence_ != 0) {
      size += CodedOutputStream.computeUInt32Size(10, sequence_);
    }
    if (header_ != null) {
      size += CodedOutputStream.computeMessageSize(11, getHeader());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (width_ != 0) {
      output.writeUInt32(1, width_);
    }
    if (height_ != 0) {
      output.writeUInt32(2, height_);
    }
    if (!frameId_.isEmpty()) {
      output.writeString(3, getFrameId());
    }
    if (count_ != 0) {
      output.writeUInt32(4, count_);
    }
    for (int i = 0; i < cells_.size(); i++) {
      output.writeMessage(5, cells_.get(i));
    }
    if (info_ != null) {
      output.writeMessage(6, getInfo());
    }
    if (resolution_ != 0D) {
      output.writeDouble(7, resolution_);
    }
    for (int i = 0; i < points_.size(); i++) {
      output.writeMessage(8, points_.get(i));
    }
    if (origin_ != null) {
      output.writeMessage(9, getOrigin());
    }
    if (sequence_ != 0) {
      output.writeUInt32(10, sequence_);
    }
    if (header_ != null) {
      output.writeMessage(11, getHeader());
    }
  }

  /**
   * Builders start from a copy of the immutable default instance, so every field begins at zero,
   * empty or null.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.telemetry.MapMessage, Builder> implements
      MessageLiteOrBuilder {
    // Construct using app.telemetry.MapMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setHeader(app.telemetry.UInt32Triple value) {
      // copyOnWrite copies the instance before it changes, so messages already built from this
      // builder keep their values.
      copyOnWrite();
      instance.setHeader(value);
      return this;
      }
    /**
     * map dimensions
     */
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
      }

    /**
     * reference frame
     */
    public Builder setFrameId(
        java.lang.String value) {
      copyOnWrite();
      instance.setFrameId(value);
      return this;
      }

    public Builder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
      }

    public Builder setSequence(int value) {
      copyOnWrite();
      instance.setSequence(value);
      return this;
      }

  }
  /**
   * One dispatcher serves the runtime: it creates instances and builders, freezes lists, merges,
   * parses and hands out the default instance and parser.
   */
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.telemetry.MapMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the two lists need freezing; the scalar and sub-message fields have no mutable
        // state of their own here.
        cells_.makeImmutable();
        points_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        app.telemetry.MapMessage other = (app.telemetry.MapMessage) arg1;
        // The visitor gets non-zero or non-empty as the presence test for each scalar and chooses
        // which side's value to keep.
        width_ = visitor.visitInt(width_ != 0, width_, other.width_ != 0, other.width_);
        height_ = visitor.visitInt(height_ != 0, height_, other.height_ != 0, other.height_);
        frameId_ = visitor.visitString(!frameId_.isEmpty(), frameId_,
            !other.frameId_.isEmpty(), other.frameId_);
        count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
        cells_ = visitor.visitList(cells_, other.cells_);
        info_ = visitor.visitMessage(info_, other.info_);
        resolution_ = visitor.visitDouble(resolution_ != 0D, resolution_,
            other.resolution_ != 0D, other.resolution_);
        points_ = visitor.visitList(points_, other.points_);
        origin_ = visitor.visitMessage(origin_, other.origin_);
        sequence_ = visitor.visitInt(sequence_ != 0, sequence_, other.sequence_ != 0, other.sequence_);
        header_ = visitor.visitMessage(header_, other.header_);
        // Bits are combined only for a merge, not for the other visitor kinds.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input. Each tag is the field number shifted left three
            // bits, OR the wire type, so 26 is 3 << 3 | 2, a length-delimited string.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                width_ = input.readUInt32();
                break;
              }
              case 16: {
                height_ = input.readUInt32();
                break;
              }
              case 26: {
                frameId_ = input.readStringRequireUtf8();
                break;
              }
              case 32: {
                count_ = input.readUInt32();
                break;
              }
              case 42: {
                // The list may still be the shared empty list or a frozen one, so it is copied
                // before the add.
                if (!cells_.isModifiable()) {
                  cells_ = GeneratedMessageLite.mutableCopy(cells_);
                }
                cells_.add(input.readMessage(app.telemetry.Vector3D.parser(), extensionRegistry));
                break;
              }
              case 50: {
                // merge into an already present value
                GeneratedMessageLite.Builder<app.telemetry.Vector3D, ?> subBuilder = null;
                // If info_ is already present, the newly read value is merged on top through a
                // builder. Fields present in both occurrences take the later value; the rest keep
                // the earlier one.
                if (info_ != null) {
                  subBuilder = info_.toBuilder();
                }
                info_ = input.readMessage(app.telemetry.Vector3D.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(info_);
                  info_ = subBuilder.buildPartial();
                }
                break;
              }
              // 57 is 7 << 3 | 1, a fixed 64-bit value, read as a double.
              case 57: {
                resolution_ = input.readDouble();
                break;
              }
              case 66: {
                if (!points_.isModifiable()) {
                  points_ = GeneratedMessageLite.mutableCopy(points_);
                }
                points_.add(input.readMessage(app.telemetry.Vector3D.parser(), extensionRegistry));
                break;
              }
              case 74: {
                GeneratedMessageLite.Builder<app.telemetry.Vector3D, ?> subBuilder = null;
                if (origin_ != null) {
                  subBuilder = origin_.toBuilder();
                }
                origin_ = input.readMessage(app.telemetry.Vector3D.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(origin_);
                  origin_ = subBuilder.buildPartial();
                }
                break;
              }
              case 80: {
                sequence_ = input.readUInt32();
                break;
              }
              case 90: {
                GeneratedMessageLite.Builder<app.telemetry.UInt32Triple, ?> subBuilder = null;
                if (header_ != null) {
                  subBuilder = header_.toBuilder();
                }
                header_ = input.readMessage(app.telemetry.UInt32Triple.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(header_);
                  header_ = subBuilder.buildPartial();
                }
                break;
              }
              default: {
                // Unknown fields are skipped. A false return, as on an end-group tag, stops the
                // loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message travels with the exception, wrapped in an unchecked
          // RuntimeException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // After a parse, control falls into this case and returns the default instance; the parsed
        // values stay in this.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds the parser once, even when threads
        // race here.
        com.google.protobuf.Parser<app.telemetry.MapMessage> parser = PARSER;
        if (parser == null) {
          synchronized (app.telemetry.MapMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.telemetry.MapMessage>(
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


  private static final app.telemetry.MapMessage DEFAULT_INSTANCE = new MapMessage();
  static {
    // Freezing the shared default keeps getters and builders from seeing its lists change.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<MapMessage> PARSER;

  /**
   * Goes through getParserForType, which reaches the GET_PARSER branch.
   */
  public static com.google.protobuf.Parser<MapMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
