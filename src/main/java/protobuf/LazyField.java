/*
 * Wraps map entries whose values are LazyField so that callers see resolved values instead of the
 * lazy holder. EntryIterator hands out a LazyEntry for each such entry and the entry itself
 * otherwise. LazyEntry reads through getValue(null) and writes by replacing the held message.
 * equals, hashCode and toString all delegate to getValue(null).
 */
package protobuf;

import com.google.protobuf.MessageLite;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyValue {

    public static final class EntryIterator<K> implements Iterator<Object> {
        public Iterator<Map.Entry<K, Object>> iterator;

        public EntryIterator(Iterator<Map.Entry<K, Object>> it) {
            this.iterator = it;
        }

        @Override // java.util.Iterator
        public final Object next() {
            Map.Entry<K, Object> next = this.iterator.next();
            // Entries with any other value, null included, are returned unchanged.
            return next.getValue() instanceof LazyField ? new LazyEntry(next, null) : next;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override // java.util.Iterator
        public final void remove() {
            this.iterator.remove();
        }
    }

    public static final class LazyEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyField> entry;

        /**
         * The second argument is ignored.
         */
        public LazyEntry(Map.Entry entry, Object marker) {
            this.entry = entry;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.entry.getKey();
        }

        @Override // java.util.Map.Entry
        public final Object getValue() {
            LazyField value = this.entry.getValue();
            if (value == null) {
                return null;
            }
            return value.getValue(null);
        }

        @Override // java.util.Map.Entry
        public final Object setValue(Object obj) {
            // Anything but a MessageLite, null included, is rejected with
            // IllegalArgumentException.
            if (!(obj instanceof MessageLite)) {
                throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
            }
            LazyValue value = this.entry.getValue();
            MessageLite message = (MessageLite) obj;
            // Returns the previous value field, read before cached is cleared and value is
            // replaced.
            MessageLite previous = value.value;
            value.cached = null;
            value.value = message;
            return previous;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // obj is compared as given; a LazyField passed in is not unwrapped first.
        return getValue(null).equals(obj);
    }

    @Override
    public final int hashCode() {
        return getValue(null).hashCode();
    }

    @Override
    public final String toString() {
        return getValue(null).toString();
    }
}
