/*
 * Takes an Event of any type and passes it on for delivery.
 */
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}
