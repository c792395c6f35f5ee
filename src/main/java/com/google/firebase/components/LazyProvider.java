/*
 * Creates a value at most once through double-checked locking on volatile fields, with
 * UNINITIALIZED marking the empty state so that a null result is still cached. After creation the
 * factory provider is dropped. If the factory throws, value stays unset and the next get tries
 * again.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class LazyProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object value;

    LazyProvider(ComponentFactory<T> componentFactory, ComponentContainer componentContainer) {
        this.value = UNINITIALIZED;
        this.provider = FactoryProvider.create(componentFactory, componentContainer);
    }

    @Override
    public final T get() {
        Object t = this.value;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.value;
                if (t == UNINITIALIZED) {
                    t = this.provider.get();
                    this.value = t;
                    this.provider = null;
                }
            }
        }
        return (T) t;
    }
}
