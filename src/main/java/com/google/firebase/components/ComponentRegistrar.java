package com.google.firebase.components;

import java.util.List;

/**
 * Hands a group of components to a ComponentRuntime.
 */
public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
