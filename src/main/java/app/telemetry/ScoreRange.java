/*
 * Models a protobuf-lite message with two double fields: a low score (field 1) and a high score
 * (field 2). Parsing reads each field as an 8-byte fixed64 value. getSerializedSize and writeTo
 * skip either field while it is zero, following proto3 implicit presence. A frozen
 * DEFAULT_INSTANCE seeds the builder and the lazily created parser.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ScoreRange extends GeneratedMessageLite<ScoreRange, ScoreRange.ScoreRangeBuilder> implements MessageLiteOrBuilder {
  private ScoreRange() { }

  /**
   * Zero stands for unset, so an explicit 0.0 cannot be told apart from a missing field.
   */
  private double scoreLow_;
  private double scoreHigh_;
  public static Parser<ScoreRange> parser() {
    return getDefaultInstance().getParserForType();
  }

  public double getScoreLow() {
    return scoreLow_;
  }

  public double getScoreHigh() {
    return scoreHigh_;
  }

  @java.lang.Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScoreRange();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There are no lists or maps to freeze, so there is nothing to do here.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ScoreRangeBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ScoreRange other = (ScoreRange) arg1;
        // The presence flags are the nonzero tests, so the visitor treats a zero in the other
        // message as unset.
        scoreLow_ = visitor.visitDouble(scoreLow_ != 0D, scoreLow_, other.scoreLow_ != 0D, other.scoreLow_);
        scoreHigh_ = visitor.visitDouble(scoreHigh_ != 0D, scoreHigh_, other.scoreHigh_ != 0D, other.scoreHigh_);
        if (visitor == MergeFromVisitor
            .INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // Tag 9 is field 1 with wire type 1 ((1 << 3) | 1), a little-endian 64-bit double;
              // tag 17 is (2 << 3) | 1 for field 2. A later occurrence overwrites an earlier one.
              case 9: {
                this.scoreLow_ = input.readDouble();
                break;
              }
              case 17: {
                this.scoreHigh_ = input.readDouble();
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
            // Parse errors are wrapped in RuntimeException, with the partly filled message
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).
                setUnfinishedMessage(this));
          }
        }
      }
      // When the read loop ends, the stream-merge branch falls through to here.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (ScoreRange.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ScoreRange>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

    static {
        DEFAULT_INSTANCE = new ScoreRange();
        ScoreRange.DEFAULT_INSTANCE.makeImmutable();
    }
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each nonzero double costs 1 tag byte + 8 data bytes = 9, so with both set the size is 18.
    // -0.0 compares equal to 0D and is also left out.
    if (scoreLow_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(1, scoreLow_);
    }
    if (scoreHigh_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(2, scoreHigh_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes under the same nonzero tests as getSerializedSize, so the cached size and the written
    // bytes agree.
    if (scoreLow_ != 0D) {
      output.writeDouble(1, scoreLow_);
    }
    if (scoreHigh_ != 0D) {
      output.writeDouble(2, scoreHigh_);
    }
  }

  static ScoreRange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class ScoreRangeBuilder extends GeneratedMessageLite.Builder<ScoreRange, ScoreRangeBuilder> implements MessageLiteOrBuilder {
    private ScoreRangeBuilder() {
      super(ScoreRange.getDefaultInstance());
    }

  }
  private static final ScoreRange DEFAULT_INSTANCE;

  private static volatile com.google.protobuf.Parser<ScoreRange> PARSER;
}
