/*
 * Minimal optional wrapper in which a null value means absent.
 */
package support;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class MaybeValue<T> {

    public final T value;

    public MaybeValue() {
        this.value = null;
    }

    public static <T> MaybeValue<T> ofNullable(T t) {
        return t == null ? new MaybeValue<>() : new MaybeValue<>(t);
    }

    /**
     * Passing null throws NullPointerException; use ofNullable or the no-argument constructor for
     * an absent value.
     */
    public MaybeValue(T delegate) {
        Objects.requireNonNull(delegate, "value for optional is empty.");
        value = delegate;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Check isPresent first, because an absent value throws NoSuchElementException.
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
