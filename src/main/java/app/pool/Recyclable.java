/*
 * Holds the released flag that FactoryPool sets on release and clears on acquire, so calling
 * release on a released state throws.
 */
package app.pool;

public abstract class Recyclable {

    private Recyclable() {}

    public abstract void release();

    public static class RecyclableState extends Recyclable {

        /**
         * volatile so a flag written by one thread inside FactoryPool is seen by another thread.
         */
        public volatile boolean released = false;

        // Throws if this state has already been marked as released.
        @Override
        public void release() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

    }

}
