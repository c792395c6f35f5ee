package com.google.firebase.events;

/**
 * A payload together with the type it is published and subscribed under.
 */
public class Event<T> {
    /**
     * The type is kept apart from the payload, so a payload can be published under a supertype of
     * its own class.
     */
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> getType() {
        return this.type;
    }

    public T getPayload() {
        return this.payload;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
