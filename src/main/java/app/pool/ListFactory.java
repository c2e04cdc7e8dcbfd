/*
 * Supplies a new empty ArrayList whenever the pool has none to reuse.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory  implements PoolFactory.Factory {
    @Override
    @NonNull
    public Object create() {
        return new ArrayList<Object>();
    }
}
