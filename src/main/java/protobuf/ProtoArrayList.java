package protobuf;

import com.google.protobuf.Internal.ProtobufList;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * Array-backed list. Only the first size slots of array hold elements; any slots after that are
 * spare capacity.
 */
public final class ProtoArrayList<E> extends AbstractProtoList<E> implements RandomAccess {
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList(new Object[0], 0);
    public E[] array;
    public int size;

    static {
        // The shared empty list is frozen, so checkMutable rejects writes to it. Callers that need
        // to add must take a copy first.
        EMPTY.mutable = false;
    }

    public ProtoArrayList(E[] eArr, int i) {
        this.array = eArr;
        this.size = i;
    }

    @Override // java.util.List, java.util.AbstractList
    public final void add(int i, E e) {
        checkMutable();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        int i2 = this.size;
        E[] eArr = this.array;
        if (i2 < eArr.length) {
            System.arraycopy(eArr, i, eArr, i + 1, i2 - i);
        } else {
            // Grows to 1.5x + 1 (size 10 gives capacity 16; a zero-length array grows to 1). The
            // two copies leave a gap at i, so no second shift is needed.
            E[] eArr2 = (E[]) new Object[(((i2 * 3) / 2) + 1)];
            System.arraycopy(eArr, 0, eArr2, 0, i);
            System.arraycopy(this.array, i, eArr2, i + 1, this.size - i);
            this.array = eArr2;
        }
        this.array[i] = e;
        this.size++;
        this.modCount++;
    }

    @Override // java.util.List, java.util.AbstractList
    public final boolean add(E e) {
        checkMutable();
        int i = this.size;
        E[] eArr = this.array;
        if (i == eArr.length) {
            // Same growth rule as insertion: capacity 0 becomes 1, and 4 becomes 7.
            this.array = Arrays.copyOf(eArr, ((i * 3) / 2) + 1);
        }
        E[] eArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        eArr2[i2] = e;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        int i2 = this.size;
        StringBuilder sb = new StringBuilder("Index:").append(i).append(", Size:");
        sb.append(i2);
        return sb.toString();
    }

    @Override // java.util.List, java.util.AbstractList
    public final E get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override // protobuf.ProtobufList
    public final ProtobufList<E> mutableCopyWithCapacity(int i) {
        // A capacity below size would drop elements, so it is rejected.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new ProtoArrayList(Arrays.copyOf(this.array, i), this.size);
    }

    @Override // java.util.List, java.util.AbstractList
    public final E remove(int i) {
        checkMutable();
        checkIndex(i);
        E[] eArr = this.array;
        E e = eArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift.
        if (i < i2 - 1) {
            System.arraycopy(eArr, i + 1, eArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override // java.util.List, java.util.AbstractList
    public final E set(int i, E e) {
        checkMutable();
        checkIndex(i);
        E[] eArr = this.array;
        E e2 = eArr[i];
        eArr[i] = e;
        // Unlike AbstractList, set bumps modCount here, so iterators checking modCount also see
        // replacements as changes.
        this.modCount++;
        return e2;
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final int size() {
        return this.size;
    }
}
