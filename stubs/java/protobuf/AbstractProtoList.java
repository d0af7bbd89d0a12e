package protobuf;

import com.google.protobuf.Internal.ProtobufList;

import java.util.AbstractList;

/**
 * Stand-in for protobuf's AbstractProtobufList (package-private in protobuf-javalite): a list that
 * can be frozen; every write calls checkMutable() first.
 */
public abstract class AbstractProtoList<E> extends AbstractList<E> implements ProtobufList<E> {
    public boolean mutable = true;

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean isModifiable() {
        return mutable;
    }

    @Override
    public final void makeImmutable() {
        mutable = false;
    }
}
