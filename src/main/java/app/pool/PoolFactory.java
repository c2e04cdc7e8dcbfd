/*
 * Wraps an androidx SynchronizedPool so that acquire falls back to a Factory when the pool is
 * empty and release runs a Resetter before handing the instance back. Instances implementing
 * Poolable also get the released flag of their Recyclable state cleared on acquire and set on
 * release, and RecyclableState.release checks that flag. create always pairs the pool with
 * NOOP_RESETTER, so instances go back unchanged unless a FactoryPool is built directly with
 * another Resetter.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Creates pools that build new instances through a {@link Factory} when they are empty.
 */
public final class PoolFactory {

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int max, @NonNull Factory<T> factory) {
        // max caps how many idle instances the pool holds; release returns pool.release's result,
        // which is false once max instances are already stored.
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(max);
        @SuppressWarnings("unchecked")
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NOOP_RESETTER;
        return new PoolFactory.FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {

        @NonNull
        public final Pools.Pool<T> pool;
        @NonNull
        public final Factory<T> factory;
        @NonNull
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool,
                    @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // pool.acquire returns null when the pool is empty, and that is the only case in which
            // factory.create runs.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();


            // The created class is logged only when verbose logging is enabled for the
            // FactoryPools tag.
            if (Log.isLoggable(FactoryPool.FACTORY_POOLS_TAG, Log.VERBOSE)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Created new ").append(result.getClass());
                    Log.v(FACTORY_POOLS_TAG, stringBuilder.toString());

                }
            }
            // The cast assumes getRecyclable returns a RecyclableState, the only concrete
            // Recyclable because its constructor is private; a reused instance is marked live
            // again here.
            if (result instanceof PoolFactory.Poolable) {
                ((Recyclable.RecyclableState) ((PoolFactory.Poolable) result).getRecyclable()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof PoolFactory.Poolable) {
                ((Recyclable.RecyclableState) ((PoolFactory.Poolable) instance).getRecyclable()).released = true;
            }
            // Resetting runs before the pool is offered the instance, even when a full pool then
            // rejects it.
            resetter.reset(instance);
            return pool.release(instance);
        }

        private static final String FACTORY_POOLS_TAG = "FactoryPools";
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        Recyclable getRecyclable();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    public static final PoolFactory.Resetter<Object> NOOP_RESETTER = new PoolFactory.Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {

        }
    };

}
