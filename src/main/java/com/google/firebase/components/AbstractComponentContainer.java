/*
 * Gives containers a get that fetches the registered Provider for a type and returns null when
 * none exists.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

abstract class AbstractComponentContainer implements ComponentContainer {
    AbstractComponentContainer() {
    }

    @Override
    public <T> T get(Class<T> cls) {
        Provider<T> provider = getProvider(cls);
        return provider == null ? null : provider.get();
    }
}
