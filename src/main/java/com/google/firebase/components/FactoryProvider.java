/*
 * Adapts a ComponentFactory to the Provider interface by calling the factory with a fixed
 * container on every get, so each call builds a new object; caching is left to LazyProvider, which
 * wraps it.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class FactoryProvider implements Provider {
    private final ComponentFactory factory;
    private final ComponentContainer container;

    private FactoryProvider(ComponentFactory componentFactory, ComponentContainer componentContainer) {
        this.factory = componentFactory;
        this.container = componentContainer;
    }

    public static Provider create(ComponentFactory componentFactory, ComponentContainer componentContainer) {
        return new FactoryProvider(componentFactory, componentContainer);
    }

    @Override
    public final Object get() {
        return this.factory.create(this.container);
    }
}
