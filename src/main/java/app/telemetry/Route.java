/*
 * Holds a repeated list of ScoreRange messages under field 1 and converts it to and from the
 * protocol buffer wire format. Each element is written as its own length-delimited nested message.
 * getSerializedSize adds up the same per-element sizes and caches the total. Parsing runs in the
 * MERGE_FROM_STREAM case of dynamicMethod, which appends each field-1 element and first copies the
 * list when it cannot be modified. The parser that GET_PARSER builds lazily from the immutable
 * DEFAULT_INSTANCE drives that case.
 */
package app.telemetry;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class Route extends GeneratedMessageLite<
    Route, Route.Builder> implements
    // @@protoc_insertion_point(message_implements:app.telemetry.Route)
    MessageLiteOrBuilder {

  private Route() {
    // Starts with the shared empty list; the first parsed entry replaces it with a modifiable
    // copy.
    entries_ = emptyProtobufList();
  }
  private Internal.ProtobufList<ScoreRange> entries_;
  /**
   * <code>repeated .app.telemetry.ScoreRange entries = 1;</code>
   */
  public java.util.List<ScoreRange> getEntries() {
    // Returns the internal list itself, so once MAKE_IMMUTABLE has run on this message the caller
    // cannot modify it.
    return entries_;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Entries are written in list order, one tagged field per element, so an empty list writes
    // nothing and order survives a round trip through parsing.
    for (int i = 0; i < entries_.size(); i++) {
      output.writeMessage(1, entries_.get(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means not yet computed; the cached total stays right only while the list is not changed
    // after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < entries_.size(); i++) {
      // computeMessageSize counts the tag, the length prefix and the element's own size: an entry
      // of 5 bytes costs 1 + 1 + 5 = 7.
      size += CodedOutputStream.computeMessageSize(1, entries_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Protobuf type {@code app.telemetry.Route}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Route, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.telemetry.Route)
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    // @@protoc_insertion_point(builder_scope:app.telemetry.Route)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Route();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezing the list keeps the shared DEFAULT_INSTANCE, made immutable at class load, from
        // being altered through getEntries.
        entries_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Route other = (Route) arg1;
        // visitList passes both lists to the visitor, and whatever list it returns becomes this
        // message's entries.
        entries_ = visitor.visitList(entries_, other.entries_);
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
            // Tag 10 is field 1 with wire type 2; each occurrence adds one entry, so entries
            // accumulate in stream order.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // The list may be the shared empty list or a frozen one, where add would fail, so
                // a modifiable copy replaces it first.
                if (!entries_.isModifiable()) {
                  entries_ =
                      GeneratedMessageLite.mutableCopy(entries_);
                }
                entries_.add(
                    input.readMessage(ScoreRange.parser(), extensionRegistry));
                break;
              }
              default: {
                // Unknown fields are skipped and not kept; a false return from skipField (an
                // end-group tag) ends parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Errors leave as a RuntimeException carrying this partly filled message; entries read
          // before the error stay in its list.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A successful merge falls through to here; the parsed entries are in this object, not in
        // the returned default.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER ensures concurrent first calls create only
        // one parser.
        com.google.protobuf.Parser<Route> parser = PARSER;
        if (parser == null) {
          synchronized (Route.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Route>(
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


  // @@protoc_insertion_point(class_scope:app.telemetry.Route)
  private static final Route DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Route();
    // Runs MAKE_IMMUTABLE, which freezes the default's empty list.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<Route> PARSER;

  public static com.google.protobuf.Parser<Route> parser() {
    // Routes through GET_PARSER, so every caller shares the lazily built parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
