package com.google.firebase.components;

/**
 * Creates a component's instance from the container of its declared dependencies.
 */
public interface ComponentFactory<T> {
    /**
     * Component.of returns a factory that ignores the container.
     */
    T create(ComponentContainer container);
}
