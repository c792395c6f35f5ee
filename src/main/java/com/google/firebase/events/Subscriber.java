package com.google.firebase.events;

import java.util.concurrent.Executor;

/**
 * subscribe delivers on the bus's default executor, subscribeWithExecutor on the given one.
 */
public interface Subscriber {
    <T> void subscribe(Class<T> cls, EventHandler<? super T> eventHandler);

    <T> void subscribeWithExecutor(Class<T> cls, Executor executor, EventHandler<? super T> eventHandler);
}
