/*
 * Tests the pool factory: an empty pool creates new items, released items are reused, capacity is
 * respected, the released state is tracked, and a resetter clears list items on release.
 */
package app.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolFactoryTest {
    static final class Item implements PoolFactory.Poolable {
        final Recyclable.RecyclableState state = new Recyclable.RecyclableState();
        public Recyclable getRecyclable() { return state; }
    }

    @Test
    public void createsWhenEmptyReusesAndTracksRelease() {
        // Capacity 1, and Item::new creates items when the pool is empty.
        Pools.Pool<Item> pool = PoolFactory.create(1, Item::new);
        Item first = pool.acquire();
        assertTrue(pool.release(first));
        // After the pool has taken the item back, its state counts as released, so releasing it
        // again throws.
        assertThrows(IllegalStateException.class, first.state::release);
        // The pool already holds one item, so the second release is refused.
        assertFalse(pool.release(new Item()));
        assertSame(first, pool.acquire());
        first.state.release();
        // Releasing the state directly does not return the item to the pool; the pool is empty, so
        // acquire creates a new Item.
        assertNotSame(first, pool.acquire());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listResetterClearsOnRelease() {
        // Built by hand with a SimplePool of capacity 2, ListFactory to create items and
        // ListResetter to reset them.
        PoolFactory.FactoryPool<Object> pool = new PoolFactory.FactoryPool<Object>(new Pools.SimplePool<>(2), new ListFactory(), new ListResetter());
        List<Object> list = (List<Object>) pool.acquire();
        list.add("x");
        pool.release(list);
        assertSame(list, pool.acquire());
        // The same list comes back, emptied by the resetter on release.
        assertTrue(list.isEmpty());
    }
}
