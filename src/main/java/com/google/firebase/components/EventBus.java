/*
 * Routes events to handlers subscribed by event type, each run on the executor it chose. Until
 * drainPendingEvents is first called, publish only queues events. That call switches the bus to
 * immediate dispatch for good, since the queue is then set to null and never recreated.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Publisher, Subscriber {
    private final Executor executor;
    /**
     * Non-null only before the first drain; null means events go straight to subscribers.
     */
    private Queue<Event<?>> pendingEvents;
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribersByEvent;

    EventBus(Executor executor) {
        this.subscribersByEvent = new HashMap<>();
        this.pendingEvents = new ArrayDeque<>();
        this.executor = executor;
    }

    /**
     * Returns the live, concurrently modifiable entry set, or an empty set for event types with no
     * subscribers.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        Map<EventHandler<Object>, Executor> handlers = this.subscribersByEvent.get(event.getType());
        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    final void drainPendingEvents() {
        Queue<Event<?>> queue;
        // The queue is detached under the lock and replayed outside it, so dispatch happens
        // without holding the bus lock; a second call finds null and does nothing.
        synchronized (this) {
            if (this.pendingEvents != null) {
                queue = this.pendingEvents;
                this.pendingEvents = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            for (Event<?> event : queue) {
                publish(event);
            }
        }
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        // One task per subscriber is handed to that subscriber's own executor.
        for (Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(EventDispatchTask.create(entry, event));
        }
    }

    @Override
    public <T> void subscribe(Class<T> cls, EventHandler<? super T> eventHandler) {
        subscribeWithExecutor(cls, this.executor, eventHandler);
    }

    /**
     * Subscribing the same handler again for a type replaces its executor rather than adding a
     * second entry.
     */
    public synchronized <T> void subscribeWithExecutor(Class<T> cls, Executor executor, EventHandler<? super T> eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(executor);
        if (!this.subscribersByEvent.containsKey(cls)) {
            this.subscribersByEvent.put(cls, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) this.subscribersByEvent.get(cls)).put(eventHandler, executor);
    }
}
