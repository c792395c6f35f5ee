package com.google.firebase.inject;

/**
 * Hands out an instance of T on each get.
 */
public interface Provider<T> {
    /**
     * Asking for an instance waits until get is called.
     */
    T get();
}
