/*
 * Clears a pooled List on release, so the next acquire gets it empty.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements PoolFactory.Resetter {

    @Override
    public void reset(@NonNull Object object) {
        ((List)object).clear();
    }

}
