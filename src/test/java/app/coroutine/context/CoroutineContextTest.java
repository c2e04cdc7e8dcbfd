/*
 * Tests building a coroutine context from elements: lookup by key, replacing an element by adding
 * another with the same key, removing by key, fold order, and derived keys. Name and Id are plain
 * elements with separate keys, and Interceptor is registered under the interceptor key.
 */
package app.coroutine.context;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoroutineContextTest {
    static final class Name extends AbstractCoroutineContextElement {
        /**
         * Each element class gets its own anonymous key instance, so Name and Id never collide.
         */
        static final CoroutineContext.Key<Name> KEY = new CoroutineContext.Key<Name>() {};
        Name() { super(KEY); }
    }

    static final class Id extends AbstractCoroutineContextElement {
        static final CoroutineContext.Key<Id> KEY = new CoroutineContext.Key<Id>() {};
        Id() { super(KEY); }
    }

    static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Interceptor() { super(ContinuationInterceptor.Key.INSTANCE); }
        @SuppressWarnings("unchecked")
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> c) { return (Continuation<T>) c; }
        public void dispatchResume(Continuation<?> c) { }
    }

    @Test
    public void plusGetAndMinusKey() {
        Name name = new Name();
        Id id = new Id();
        Interceptor interceptor = new Interceptor();
        CoroutineContext ctx = name.plus(interceptor).plus(id);
        assertSame(name, ctx.get(Name.KEY));
        assertSame(interceptor, ctx.get(ContinuationInterceptor.Key.INSTANCE));
        List<CoroutineContext.Element> order = ctx.fold(new ArrayList<>(), (list, e) -> { list.add(e); return list; });
        // The interceptor was added second but is folded last, which shows that the context always
        // moves the interceptor to the end.
        assertEquals(Arrays.asList(name, id, interceptor), order);

        Name other = new Name();
        // Adding an element with an existing key replaces the old one.
        assertSame(other, ctx.plus(other).get(Name.KEY));
        CoroutineContext withoutId = ctx.minusKey(Id.KEY);
        assertNull(withoutId.get(Id.KEY));
        assertSame(name, withoutId.get(Name.KEY));
        // Removing one of two elements returns the remaining element itself rather than a wrapper.
        assertSame(name, name.plus(id).minusKey(Id.KEY));
        // Removing the only element yields the shared empty context.
        assertSame(EmptyCoroutineContext.INSTANCE, name.minusKey(Name.KEY));
        // Adding to the empty context returns the element unchanged.
        assertSame(name, EmptyCoroutineContext.INSTANCE.plus(name));
    }

    @Test
    public void derivedKeyKeepsTheBaseKey() {
        AbstractCoroutineContextKey<Name, Name> first = new AbstractCoroutineContextKey<Name, Name>(Name.KEY, e -> (Name) e) {};
        AbstractCoroutineContextKey<Name, Name> second = new AbstractCoroutineContextKey<Name, Name>(first, e -> (Name) e) {};
        // A key derived from a derived key still reports the root Name.KEY as its base key.
        assertSame(Name.KEY, second.baseKey);
    }
}
