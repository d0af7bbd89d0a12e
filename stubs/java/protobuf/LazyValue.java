package protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

/**
 * Stand-in for protobuf's LazyFieldLite, whose cached bytes are private in protobuf-javalite: the
 * message it holds and the bytes cached for it. getValue gives the message, or the given default
 * instance when none is set.
 */
public class LazyValue {
    public volatile MessageLite value;
    public volatile ByteString cached;

    public MessageLite getValue(MessageLite defaultInstance) {
        if (value == null) {
            value = defaultInstance;
        }
        return value;
    }
}
