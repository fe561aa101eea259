/*
 * Holds a repeated list of Report messages under field 2 and converts it to and from the protocol
 * buffer wire format. writeTo emits each entry as its own length-delimited nested message.
 * getSerializedSize adds up the same per-entry sizes and caches the total. Parsing runs in the
 * MERGE_FROM_STREAM case of dynamicMethod, which appends each field-2 element and first copies the
 * list when needed. newBuilder and parser both start from the immutable DEFAULT_INSTANCE built at
 * class load.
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

public final class Track extends GeneratedMessageLite<
    Track, Track.Builder> implements
    // @@protoc_insertion_point(message_implements:app.telemetry.Track)
    MessageLiteOrBuilder {

  private Track() {
    // Starts with the shared empty list; parsing swaps in a modifiable copy on the first entry.
    entries_ = emptyProtobufList();
  }
  private Internal.ProtobufList<Report> entries_;
  /**
   * <code>repeated .app.telemetry.Report entries = 2;</code>
   */
  public java.util.List<Report> getEntries() {
    // Returns the internal list itself; after MAKE_IMMUTABLE it rejects modification.
    return entries_;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Every element uses field number 2, so a list of three Reports writes three separate field-2
    // records in list order, and an empty list writes nothing.
    for (int i = 0; i < entries_.size(); i++) {
      output.writeMessage(2, entries_.get(i));
    }
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; the cached value is valid only while the list is
    // unchanged after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < entries_.size(); i++) {
      // Each element costs its tag byte, a length prefix and its own serialized size: a 200-byte
      // Report needs a two-byte length varint, so 1 + 2 + 200 = 203.
      size += CodedOutputStream.computeMessageSize(2, entries_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    // Building from the default instance gives a builder whose entry list starts empty.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Protobuf type {@code app.telemetry.Track}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.telemetry.Track, Builder> implements
      // @@protoc_insertion_point(builder_implements:app.telemetry.Track)
      MessageLiteOrBuilder {
    // Construct using app.telemetry.Track.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    // @@protoc_insertion_point(builder_scope:app.telemetry.Track)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.telemetry.Track();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so the shared default cannot be altered through getEntries.
        entries_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        app.telemetry.Track other = (app.telemetry.Track) arg1;
        // The visitor receives both lists and returns the one stored back as this message's
        // entries.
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
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); each occurrence appends one Report,
            // keeping stream order.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 18: {
                // The shared empty or frozen list would fail on add, so a modifiable copy replaces
                // it before the first append.
                if (!entries_.isModifiable()) {
                  entries_ =
                      GeneratedMessageLite.mutableCopy(entries_);
                }
                entries_.add(
                    input.readMessage(Report.parser(), extensionRegistry));
                break;
              }
              default: {
                // Unknown fields are dropped; skipField returns false on an end-group tag, which
                // stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Errors surface as RuntimeException carrying this message with the entries parsed so
          // far.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // An IOException is wrapped as an InvalidProtocolBufferException first, so callers get
          // one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A finished merge falls through here; the result is in this object, not in the returned
        // default.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking over the volatile PARSER ensures one parser even under concurrent
        // first use.
        com.google.protobuf.Parser<app.telemetry.Track> parser = PARSER;
        if (parser == null) {
          synchronized (app.telemetry.Track.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.telemetry.Track>(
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


  // @@protoc_insertion_point(class_scope:app.telemetry.Track)
  private static final app.telemetry.Track DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Track();
    // Runs MAKE_IMMUTABLE, which freezes the default's empty list.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static app.telemetry.Track getDefaultInstance() {
    // Returns the one shared, immutable instance rather than a fresh message.
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Track> PARSER;

  public static com.google.protobuf.Parser<Track> parser() {
    // Routes through GET_PARSER so all callers share the lazily built parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
