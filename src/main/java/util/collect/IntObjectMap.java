/*
 * A hash map from int keys to object values built on chained buckets. Each key is its own hash,
 * the key with its sign bit cleared modulo the table length picks the bucket, and new entries are
 * pushed onto the head of the chain. get walks one chain; put replaces a value or adds an entry,
 * growing the table to 2n+1 buckets when size has reached threshold before the insert. clone
 * copies the table and every chain, but both maps still refer to the same value objects.
 */
package util.collect;

public final class IntObjectMap<V> implements Cloneable {

    /**
     * 150 buckets to start; threshold becomes 112, so the 113th new key triggers growth to 301.
     */
    public transient Entry<V> table[] = new Entry[150];
    public transient int size;
    public int threshold;
    public float loadFactor;

    public IntObjectMap() {
        loadFactor = 0.75f;
        threshold = (int) (table.length * loadFactor);
    }

    public final V get(int key) {
        Entry tab[] = table;

        // Uses the same bucket formula as put; null is returned both for a missing key and for a
        // key mapped to null.
        for (Entry e = tab[(key & 0x7fffffff) % (tab.length)]; e != null; e = e.next) {
            if ((e.hash == key) && (e.key == key)) {
                return (V) e.value;
            }
        }
        return null;
    }

    public final V put(int key, V value) {
        Entry<V> tab[] = table;
        // Negative keys are masked first: -1 becomes 2147483647, which is 97 modulo 150.
        int index = (key & 0x7fffffff) % (tab.length);
        for (Entry<V> e = tab[index]; e != null; e = e.next) {
            if (e.key == key && e.hash == key) {
                V oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }

        if (size >= threshold) {
            Entry tmp[];
            int len;
            // Existing entries are moved into the new table, not copied, by relinking each node at
            // the head of its new bucket.
            for (len = (tab = table).length, tmp = new Entry[(len << 1) + 1], threshold = (int) (tmp.length * loadFactor), table =
                    tmp; len-- > 0; ) {
                Entry next;
                for (
                        Entry e = tab[len]; e != null;
                        e = next
                        ) {
                    next = e.next;
                    int newIndex = (e.key & 0x7fffffff) % (tmp.length);
                    Entry et = tmp[newIndex];
                    tmp[newIndex] = e;
                    e.next = et;
                }
            }
            tab = table;
            // The insert index must come from the grown table, since the old one is no longer
            // referenced.
            index = (key & 0x7fffffff) % (tab.length);
        }
        tab[index] = new Entry<V>(key, key, value, tab[index]);
        size++;
        // A new key returns null, the same as replacing a stored null.
        return null;
    }

    @Override public final Object clone() {
        try {
            IntObjectMap obj = (IntObjectMap) super.clone();
            obj.table = new Entry[table.length];
            for (int index = table.length; index-- > 0; ) {
                // Entries are copied chain by chain, but each copy keeps the same value reference.
                obj.table[index] = table[index] != null ? (Entry) table[index].clone() : null;
            }
            return obj;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public static final class Entry<V> {

        public int key;
        public int hash;
        public V value;

        public Entry<V> next;

        public Entry(int key, int hash, V value, Entry<V> next) {
            this.key = key;
            this.hash = hash;
            this.value = value;
            this.next = next;
        }

        @Override public final Object clone() {
            return new Entry(key, hash, value, (next != null) ? (Entry) next.clone() : null);
        }
    }
}
