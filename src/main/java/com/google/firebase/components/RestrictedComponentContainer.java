/*
 * A per-component view of the runtime that allows only what the component declared. get serves its
 * direct dependencies and getProvider its provider dependencies; any other request throws
 * IllegalArgumentException. A component that declares published events also gets Publisher,
 * wrapped so it can publish only those event types.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class RestrictedComponentContainer extends AbstractComponentContainer {
    private final ComponentContainer container;
    private final Set<Class<?>> directDependencies;
    private final Set<Class<?>> providerDependencies;
    private final Set<Class<?>> publishedEvents;

    static final class PublisherWrapper implements Publisher {
        private final Set<Class<?>> publishedEvents;
        private final Publisher publisher;

        public PublisherWrapper(Set<Class<?>> publishedEvents, Publisher publisher) {
            this.publishedEvents = publishedEvents;
            this.publisher = publisher;
        }

        @Override
        public void publish(Event<?> event) {
            // Checked by event type, so publishing any type the component did not declare fails
            // before it reaches the bus.
            if (!this.publishedEvents.contains(event.getType())) {
                throw new IllegalArgumentException(String.format("Attempting to publish an undeclared event %s.", event));
            }
            this.publisher.publish(event);
        }
    }

    RestrictedComponentContainer(Component<?> component, ComponentContainer componentContainer) {
        Set<Class<?>> directInterfaces = new HashSet<>();
        Set<Class<?>> providerInterfaces = new HashSet<>();
        for (Dependency dependency : component.getDependencies()) {
            // Each dependency lands in exactly one set, so an interface declared as direct is
            // refused by getProvider and vice versa.
            if (dependency.isDirect()) {
                directInterfaces.add(dependency.getInterface());
            } else {
                providerInterfaces.add(dependency.getInterface());
            }
        }
        if (!component.getPublishedEvents().isEmpty()) {
            // Publisher is allowed implicitly whenever events are declared, without appearing
            // among the dependencies.
            directInterfaces.add(Publisher.class);
        }
        this.directDependencies = Collections.unmodifiableSet(directInterfaces);
        this.providerDependencies = Collections.unmodifiableSet(providerInterfaces);
        this.publishedEvents = component.getPublishedEvents();
        this.container = componentContainer;
    }

    @Override
    public final <T> T get(Class<T> cls) {
        if (this.directDependencies.contains(cls)) {
            // Resolved through the outer container, which for ComponentRuntime returns null when
            // an optional dependency is not registered.
            T value = this.container.get(cls);
            if (!cls.equals(Publisher.class)) {
                return value;
            }
            // Each request for Publisher returns a new wrapper limited to this component's
            // published events.
            return (T) new PublisherWrapper(this.publishedEvents, (Publisher) value);
        }
        throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", cls));
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> cls) {
        if (this.providerDependencies.contains(cls)) {
            return this.container.getProvider(cls);
        }
        throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", cls));
    }
}
