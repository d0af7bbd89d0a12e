/*
 * Holds an Event with a payload and a priority, both required to be non-null, and no code, since
 * getCode returns null. equals and hashCode follow the value-class pattern of comparing and mixing
 * code, payload and priority.
 */
package transport.event;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

public final class AutoValueEvent<T> extends Event<T> {
    public final T payload;

    public final Priority priority;

    public AutoValueEvent(Object payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = (T) payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            // Accepts any Event implementation, but one that carries a non-null code never equals
            // this one.
            return ((that.getCode() == null) && this.payload.equals(that.getPayload())) && this.priority.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each part is multiplied by 1000003 and XORed in, in the order code, payload, priority,
        // so equal events hash equally.
        h *= 1000003;
        // code is always null
        h ^= 0;
        h *= 1000003;
        h ^= payload.hashCode();
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        // The code is printed as the literal null.
        return "Event{code=" + null + ", " +
                "payload=" + payload + ", " +
                "priority=" + priority +
                "}";
    }
}
