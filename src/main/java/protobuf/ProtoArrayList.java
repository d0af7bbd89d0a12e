/*
 * Array-backed list used as a ProtobufList: array holds the elements in slots 0 to size-1, and its
 * length is the capacity. Every mutating method first calls checkMutable and then increments
 * modCount, and reads check the index against size rather than array length. Growth is by 1.5x
 * plus one, and EMPTY is a shared instance marked immutable at class load.
 */
package protobuf;

import com.google.protobuf.Internal.ProtobufList;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList<E> extends AbstractProtoList<E> implements RandomAccess {
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList(new Object[0], 0);
    public E[] array;
    public int size;

    static {
        EMPTY.mutable = false;
    }

    /**
     * The array is stored as given, not copied; size must not exceed its length.
     */
    public ProtoArrayList(E[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override // java.util.List, java.util.AbstractList
    public final void add(int index, E element) {
        checkMutable();
        // An index equal to size is allowed and appends at the end.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        int oldSize = this.size;
        E[] elements = this.array;
        if (oldSize < elements.length) {
            // Room remains, so elements from index on shift right in place: with size 3, inserting
            // at 1 moves slots 1 and 2 to 2 and 3.
            System.arraycopy(elements, index, elements, index + 1, oldSize - index);
        } else {
            // Grows to 1.5x + 1 (size 10 gives capacity 16; a zero-length array grows to 1). The
            // two copies leave a gap at index, so no second shift is needed.
            E[] newArray = (E[]) new Object[(((oldSize * 3) / 2) + 1)];
            System.arraycopy(elements, 0, newArray, 0, index);
            System.arraycopy(this.array, index, newArray, index + 1, this.size - index);
            this.array = newArray;
        }
        this.array[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override // java.util.List, java.util.AbstractList
    public final boolean add(E element) {
        checkMutable();
        int oldSize = this.size;
        E[] elements = this.array;
        // Grows only when full; Arrays.copyOf pads the new tail with null.
        if (oldSize == elements.length) {
            this.array = Arrays.copyOf(elements, ((oldSize * 3) / 2) + 1);
        }
        E[] newArray = this.array;
        int index = this.size;
        this.size = index + 1;
        newArray[index] = element;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int index) {
        // Valid indexes are 0 to size-1; slots past size are never returned.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    /**
     * Index 5 on a list of 3 gives "Index:5, Size:3".
     */
    public final String outOfBoundsMessage(int index) {
        StringBuilder sb = new StringBuilder("Index:").append(index).append(", Size:");
        sb.append(this.size);
        return sb.toString();
    }

    @Override // java.util.List, java.util.AbstractList
    public final E get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override // protobuf.ProtobufList
    public final ProtobufList<E> mutableCopyWithCapacity(int capacity) {
        // The capacity must hold every current element; Arrays.copyOf pads or truncates the array
        // to exactly that length, and the copy keeps this size.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new ProtoArrayList(Arrays.copyOf(this.array, capacity), this.size);
    }

    @Override // java.util.List, java.util.AbstractList
    public final E remove(int index) {
        checkMutable();
        checkIndex(index);
        E[] elements = this.array;
        E removed = elements[index];
        int oldSize = this.size;
        // Removing the last element needs no shift; otherwise, with size 4, removing at 1 copies
        // slots 2 and 3 down to 1 and 2.
        if (index < oldSize - 1) {
            System.arraycopy(elements, index + 1, elements, index, (oldSize - index) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override // java.util.List, java.util.AbstractList
    public final E set(int index, E element) {
        checkMutable();
        checkIndex(index);
        E[] elements = this.array;
        E previous = elements[index];
        elements[index] = element;
        this.modCount++;
        return previous;
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final int size() {
        return this.size;
    }
}
