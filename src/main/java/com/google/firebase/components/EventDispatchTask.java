/*
 * Runnable that delivers one event to one subscriber: the entry's key is the handler, while its
 * value, the executor, is used only by the caller that schedules this task.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

final class EventDispatchTask implements Runnable {
    private final Map.Entry entry;
    private final Event event;

    private EventDispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    public static Runnable create(Map.Entry entry, Event event) {
        return new EventDispatchTask(entry, event);
    }

    @Override
    public final void run() {
        ((EventHandler) this.entry.getKey()).handle(this.event);
    }
}
