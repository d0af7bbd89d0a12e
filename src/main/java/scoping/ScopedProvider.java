package scoping;

import javax.inject.Provider;

/**
 * Decorator for {@link Provider} implementations which should be scoped to a
 * single instance. The scoped instance is created lazily.
 */
public final class ScopedProvider<T> implements Provider<T> {

    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        // The volatile field is read once, so the fast path needs no lock once a value is set.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                // Checked again under the lock, so only one thread calls provider.get().
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // If provider.get() called get() on this object recursively, instance is
                    // already set, and both results must be the same object.
                    checkRecursion(instance, result);
                    instance = result;
                    // Dropping the provider lets it be collected, since it is never called again.
                    provider = null;
                }
            }
        }

        // This is safe because instance other than UNINITIALIZED is of type T.
        @SuppressWarnings("unchecked")
        T typedResult = (T) result;
        return typedResult;
    }

    public static final Object UNINITIALIZED = new Object();

    public static Object checkRecursion(Object oldResult, Object newResult) {
        if (oldResult != UNINITIALIZED && oldResult != newResult) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + oldResult + " & " + newResult + ". "
                    + "This is likely due to a circular dependency.");
        }
        return newResult;
    }
}
