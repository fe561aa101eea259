/*
 * Models a protobuf-lite response with an optional Report header (field 1) and a repeated list of
 * ZoneInfo items (field 2). Callers build one through newBuilder. Its setters first call
 * copyOnWrite on the builder's instance and then call this class's private mutators. Received
 * bytes go through parseFrom into dynamicMethod's stream-merge branch. getSerializedSize and
 * writeTo emit the header only when it is set, then every item in list order.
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
import java.util.Objects;

public final class DetectResponse extends
        GeneratedMessageLite<DetectResponse, DetectResponse.DetectResponseBuilder> implements
        MessageLiteOrBuilder {
  private DetectResponse() {
    items_ = emptyProtobufList();
  }
  private int bitField0_;
  /**
   * Null means the header was never set; getHeader then returns Report's default instance, and
   * sizing and writing skip field 1.
   */
  private Report header_;

  private Internal.ProtobufList<ZoneInfo> items_;
  /**
   * Starts from the frozen default instance, so the builder's copyOnWrite gives it its own
   * instance before the first change.
   */
  public static DetectResponseBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
  }

  public static DetectResponse parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Parser<DetectResponse> parser() {
      return getDefaultInstance().getParserForType();
  }

  private void setHeaderFromBuilder(
          Report.ReportBuilder builderForValue) {
    this.header_ = builderForValue.build();

  }

  /**
   * Throws NullPointerException on null, and copies the list first when it is the shared empty
   * list or a frozen one.
   */
  private void addItems(ZoneInfo value) {
      java.util.Objects.requireNonNull(value);
      if (!items_.isModifiable()) {
          items_ = GeneratedMessageLite.mutableCopy(items_);
      }
      items_.add(value);
  }

  /**
   * Throws NullPointerException on null, so a header set through this path is never null.
   */
  private void setHeader(Report value) {
      Objects.requireNonNull(value);
    this.header_ = value;

  }

  @java.lang.Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
          case NEW_MUTABLE_INSTANCE: {
              return new DetectResponse();
          }
          case IS_INITIALIZED: {
              return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
              items_.makeImmutable();
              return null;
          }
          case NEW_BUILDER: {
              return new DetectResponseBuilder();
          }
          case VISIT: {
              Visitor visitor = (Visitor) arg0;
              DetectResponse other = (DetectResponse) arg1;
              // During a MergeFromVisitor pass, the other message's presence bits are also OR'ed
              // into bitField0_.
              header_ = visitor.visitMessage(header_,
                      other.header_);
              items_= visitor.visitList(
                      items_, other.items_);
              if (visitor == MergeFromVisitor
                      .INSTANCE) {
                  bitField0_ |= other.bitField0_;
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
                          case 10: {
                              // When field 1 occurs again, it merges into the header already read.
                              // The old header becomes a builder, the newly parsed one is merged
                              // over it, and the result is built partially.
                              Report.ReportBuilder subBuilder = null;
                              if (header_ != null) {
                                  subBuilder = (Report.ReportBuilder)header_.toBuilder();
                              }
                              header_ = input.readMessage(Report.parser(), extensionRegistry);
                              if (subBuilder != null) {
                                  subBuilder.mergeFrom(header_);
                                  header_ = subBuilder.buildPartial();
                              }

                              break;
                          }
                          case 18: {
                              if (!items_.isModifiable()) {
                                  items_ =
                                          GeneratedMessageLite.mutableCopy(items_);
                              }
                              // Tag 18 ((2 << 3) | 2) carries one length-delimited ZoneInfo; each
                              // occurrence appends one item.
                              items_.add(
                                      input.readMessage(ZoneInfo.parser(), extensionRegistry));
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
                      // Parse errors are wrapped in RuntimeException with the partly filled
                      // message attached, since checked exceptions cannot pass here.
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
              if (PARSER == null) {    synchronized (DetectResponse.class) {
                  if (PARSER == null) {
                      PARSER = new DefaultInstanceBasedParser<DetectResponse>(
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
        DEFAULT_INSTANCE = new DetectResponse();
        DetectResponse.DEFAULT_INSTANCE.makeImmutable();
    }

  /**
   * Never returns null: an unset header reads as Report's default instance, so this getter cannot
   * tell unset from a set default.
   */
  public Report getHeader() {
    return header_ == null ? Report.getDefaultInstance() : header_;
  }

  /**
   * Returns the live internal list; after the message is made immutable, it rejects changes.
   */
  public java.util.List<ZoneInfo> getItemsList() {
    return items_;
  }
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // The header counts only when set; computeMessageSize covers the tag, the length prefix and
    // the nested message's size.
    if (header_ != null) {
      size += CodedOutputStream
          .computeMessageSize(1, getHeader());
    }
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, items_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (header_ != null) {
      output.writeMessage(1, getHeader());
    }
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(2, items_.get(i));
    }
  }

  public static final class DetectResponseBuilder extends
      Builder<
        DetectResponse, DetectResponseBuilder> implements
      MessageLiteOrBuilder {

    /**
     * Each setter calls copyOnWrite before mutating, so a builder that starts from the shared
     * default changes only its own copy.
     */
    public DetectResponseBuilder setHeader(Report.ReportBuilder builderForValue) {
        copyOnWrite();
        instance.setHeaderFromBuilder(builderForValue);
        return this;
    }
      public DetectResponseBuilder setHeader(Report value) {
          copyOnWrite();
          instance.setHeader(value);
          return this;
      }
      public DetectResponseBuilder addItems(ZoneInfo value) {
          copyOnWrite();
          instance.addItems(value);
          return this;
      }
      private DetectResponseBuilder() {
      super(DetectResponse.getDefaultInstanceForBuilder());
    }
  }
  /**
   * Mutates the given message in place, without the copy-on-write step the builder performs.
   */
  static void applyHeaderBuilder(DetectResponse message, Report.ReportBuilder builderForValue) {
      message.setHeaderFromBuilder(builderForValue);
  }

  static void applyHeader(DetectResponse message, Report value) {
      message.setHeader(value);
  }



  public static DetectResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }
  static DetectResponse getDefaultInstanceForBuilder() {
      return DEFAULT_INSTANCE;
  }

  private static final DetectResponse DEFAULT_INSTANCE;

  private static volatile com.google.protobuf.Parser<DetectResponse> PARSER;
}
