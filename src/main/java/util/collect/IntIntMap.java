/*
 * A hash map from int keys to int values built on chained buckets. The key itself serves as its
 * hash, the key with its sign bit cleared modulo the table length picks the bucket, and new
 * entries go to the head of the chain. put replaces a value and returns the old one, or adds an
 * entry and returns 0, growing the table to 2n+1 buckets once size reaches threshold. clone copies
 * every chain so that the copy can change on its own.
 */
package util.collect;

public final class IntIntMap implements Cloneable {

    /**
     * Starts with 150 buckets and a threshold of (int)(150*0.75) = 112.
     */
    public transient Entry table[] = new Entry[150];
    public transient int size;
    public int threshold;
    public float loadFactor;

    public IntIntMap() {
        loadFactor = 0.75f;
        threshold = (int) (table.length * loadFactor);
    }

    public final int put(int key, int value) {
        Entry tab[] = table;
        // Masking the sign bit keeps the index non-negative: key -5 becomes 2147483643, which is
        // 93 modulo 150.
        int index = (key & 0x7fffffff) % (tab.length);
        for (Entry e = tab[index]; e != null; e = e.next) {
            if (e.key == key && e.hash == key) {
                int oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }

        // The check runs before insertion, so adding the 113th distinct key grows the table to 301
        // buckets with a threshold of (int)(301*0.75) = 225.
        if (size >= threshold) {
            Entry tmp[];
            int len;
            // Walks the old buckets from last to first and relinks the existing entry objects into
            // the new table, which can reverse their order within a chain.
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
            // The index must be recomputed against the new length before inserting.
            index = (key & 0x7fffffff) % (tab.length);
        }
        tab[index] = new Entry(key, key, value, tab[index]);
        size++;
        // Returns 0 for a new key, the same value returned when the replaced value was 0.
        return 0;
    }

    @Override public final Object clone() {
        try {
            IntIntMap obj = (IntIntMap) super.clone();
            obj.table = new Entry[table.length];
            for (int index = table.length; index-- > 0; ) {
                // Entry.clone copies each chain recursively, once per entry, so the two maps share
                // no entries.
                obj.table[index] = table[index] != null ? (Entry) table[index].clone() : null;
            }
            return obj;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public static final class Entry {

        public int key;
        /**
         * put always stores the key here too, so both fields must match for a lookup to succeed.
         */
        public int hash;
        public int value;

        public Entry next;

        public Entry(int key, int hash, int value, Entry next) {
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
