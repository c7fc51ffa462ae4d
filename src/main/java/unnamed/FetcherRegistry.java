/*
 * Maps data classes to rewinder factories and picks one for a given object. It tries an exact
 * class match first, then the first registered factory whose data class is a supertype of the
 * object's class, and finally a fallback that wraps the object unchanged. register and getFetcher
 * both synchronize on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FetcherRegistry {
    /**
     * Keyed by each factory's getDataClass, so registering a second factory for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Rewinder.Factory<?>> factories = new HashMap<>();

    @NonNull
    public synchronized <T> Rewinder<T> getFetcher(@NonNull T data) {

        Rewinder.Factory<T> factory;

        Preconditions.checkNotNull(data);

        factory = (Rewinder.Factory<T>) factories.get(data.getClass());
        if (factory == null) {
            // HashMap iteration order is unspecified, so when several registered supertypes match,
            // which one wins is not fixed.
            for (Rewinder.Factory<?> candidate : factories.values()) {
                if (candidate.getDataClass().isAssignableFrom(data.getClass())) {
                    factory = (Rewinder.Factory<T>) candidate;
                    break;
                }
            }
        }

        if (factory == null) {
            // Because of this fallback, getFetcher never returns null for non-null data.
            factory = (Rewinder.Factory<T>) EMPTY_FACTORY;
        }
        return factory.build(data);
    }

    /**
     * Adds the given factory to the set so it can be used to handle the range of data types that
     * the factory can handle.
     */
    public synchronized void register(@NonNull Rewinder.Factory<?> factory) {
        factories.put(factory.getDataClass(), factory);
    }

    /**
     * Must not be passed to register: register calls getDataClass, which throws
     * UnsupportedOperationException here.
     */
    public static final Rewinder.Factory<?> EMPTY_FACTORY = new Rewinder.Factory<Object>() {
        @NonNull
        @Override
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }

        @NonNull
        @Override
        public Rewinder<Object> build(@NonNull Object data) {
            return new ObjectFetcher(data);
        }

    };

    /**
     * Returns the wrapped object as-is on every call; it has no position to reset and nothing to
     * release.
     */
    public static final class ObjectFetcher implements Rewinder<Object> {

        public final Object data;

        public ObjectFetcher(@NonNull Object data) {
            this.data = data;
        }

        @NonNull
        @Override
        public Object rewindAndGet() {
            return data;
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }
    }
}
