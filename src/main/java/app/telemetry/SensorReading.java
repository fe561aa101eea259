/*
 * A protobuf-lite message with seven fields: three doubles (cellSize, offsetX, offsetY), two
 * signed 64-bit integers (height, width), a byte string and a 32-bit flags value. There are no
 * setters and the builder adds none, so values arrive only by parsing through MERGE_FROM_STREAM or
 * by merging through VISIT. getSerializedSize and writeTo share one field order and one set of
 * tests that skip default values. GET_PARSER lazily builds a single parser from the immutable
 * DEFAULT_INSTANCE.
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

public final  class SensorReading extends
    GeneratedMessageLite<SensorReading, SensorReading.SensorReadingBuilder> implements
    MessageLiteOrBuilder {
  /**
   * data_ starts as the empty ByteString, so the isEmpty checks never meet null.
   */
  private SensorReading() {
    data_ = com.google.protobuf.ByteString.EMPTY;
  }
  private double cellSize_;
  public double getCellSize() {
    return cellSize_;
  }
  /**
   * Encoded as an int64 varint: 100 costs 2 bytes with its tag.
   */
  private long height_;
  public long getHeight() {
    return height_;
  }
  private long width_;
  public long getWidth() {
    return width_;
  }
  private double offsetX_;
  public double getOffsetX() {
    return offsetX_;
  }
  private double offsetY_;
  public double getOffsetY() {
    return offsetY_;
  }
  /**
   * Written as one length-delimited field; an empty value is not written.
   */
  private com.google.protobuf.ByteString data_;
  public com.google.protobuf.ByteString getData() {
    return data_;
  }
  private int flags_;
  public int getFlags() {
    return flags_;
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed; later calls return the cached total.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Any non-zero double costs 9 bytes, one for the tag and eight for the value; negative zero
    // equals 0D and is skipped.
    if (cellSize_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(1, cellSize_);
    }
    // A negative int64 always takes a 10-byte varint. For example, height_ = -1 costs 11 bytes
    // with its tag.
    if (height_ != 0L) {
      size += CodedOutputStream.computeInt64Size(2, height_);
    }
    if (width_ != 0L) {
      size += CodedOutputStream.computeInt64Size(3, width_);
    }
    if (offsetX_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(4, offsetX_);
    }
    if (offsetY_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(5, offsetY_);
    }
    if (!data_.isEmpty()) {
      // Tag, varint length and payload: 200 bytes of data cost 1 + 2 + 200 = 203.
      size += CodedOutputStream.computeBytesSize(6, data_);
    }
    if (flags_ != 0) {
      // A negative int is treated as unsigned and costs 5 varint bytes plus the tag.
      size += CodedOutputStream.computeUInt32Size(7, flags_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (cellSize_ != 0D) {
      output.writeDouble(1, cellSize_);
    }
    if (height_ != 0L) {
      output.writeInt64(2, height_);
    }
    if (width_ != 0L) {
      output.writeInt64(3, width_);
    }
    if (offsetX_ != 0D) {
      output.writeDouble(4, offsetX_);
    }
    if (offsetY_ != 0D) {
      output.writeDouble(5, offsetY_);
    }
    if (!data_.isEmpty()) {
      output.writeBytes(6, data_);
    }
    if (flags_ != 0) {
      output.writeUInt32(7, flags_);
    }
  }

  public static final class SensorReadingBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SensorReading, SensorReadingBuilder> implements
      MessageLiteOrBuilder {
    /**
     * No setter methods are declared, so this builder only carries the copy-on-write state
     * inherited from its base.
     */
    private SensorReadingBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.telemetry.SensorReading();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // With no list fields, there is nothing to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new SensorReadingBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        app.telemetry.SensorReading other = (app.telemetry.SensorReading) arg1;
        cellSize_ = visitor.visitDouble(cellSize_ != 0D, cellSize_,
            other.cellSize_ != 0D, other.cellSize_);
        height_ = visitor.visitLong(height_ != 0L, height_,
            other.height_ != 0L, other.height_);
        width_ = visitor.visitLong(width_ != 0L, width_,
            other.width_ != 0L, other.width_);
        offsetX_ = visitor.visitDouble(offsetX_ != 0D, offsetX_,
            other.offsetX_ != 0D, other.offsetX_);
        offsetY_ = visitor.visitDouble(offsetY_ != 0D, offsetY_,
            other.offsetY_ != 0D, other.offsetY_);
        data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_,
            other.data_ != ByteString.EMPTY, other.data_);
        flags_ = visitor.visitInt(flags_ != 0, flags_, other.flags_ != 0, other.flags_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // 9 is 1 << 3 | 1, a fixed 64-bit double; 16 is 2 << 3 | 0, a varint; 50 is 6 << 3 |
            // 2, length-delimited bytes.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 9: {
                cellSize_ = input.readDouble();
                break;
              }
              case 16: {
                height_ = input.readInt64();
                break;
              }
              case 24: {
                width_ = input.readInt64();
                break;
              }
              case 33: {
                offsetX_ = input.readDouble();
                break;
              }
              case 41: {
                offsetY_ = input.readDouble();
                break;
              }
              case 50: {
                // A repeated field 6 replaces the earlier bytes rather than adding to them. The
                // same last-wins rule holds for every field here.
                data_ = input.readBytes();
                break;
              }
              case 56: {
                flags_ = input.readUInt32();
                break;
              }
              default: {
                // Unknown fields are skipped; a false return stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception, which is wrapped as unchecked.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A finished parse falls through to here and returns the default instance; the parsed
        // values stay in this.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The volatile field and the class lock make sure only one parser is created.
        com.google.protobuf.Parser<app.telemetry.SensorReading> parser = PARSER;
        if (parser == null) {
          synchronized (app.telemetry.SensorReading.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.telemetry.SensorReading>(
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


  private static final app.telemetry.SensorReading DEFAULT_INSTANCE = new SensorReading();
  static {
    // Freezing the shared default keeps it unchanged for every builder and parser that starts from
    // it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static app.telemetry.SensorReading getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SensorReading> PARSER;
}
