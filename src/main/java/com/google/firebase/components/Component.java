/*
 * Component is an immutable description of one injectable component: the interfaces it serves, the
 * Dependency entries it needs, the factory that builds it from a ComponentContainer, the event
 * types it publishes, and one of three instantiation modes. Builder gathers these into sets, and
 * build hands them to the private constructor, which wraps them read-only. isAlwaysEager and
 * isEager each test a single mode, so a lazy component answers false to both.
 */
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Describes one component: the interfaces it provides, what it depends on, when it is created,
 * the factory that creates it and the event types it may publish.
 */
public final class Component<T> {
    /**
     * Only one of these is held at a time; toString prints the raw number, for example 0 for a
     * lazy component.
     */
    private static final int LAZY = 0;
    private static final int ALWAYS_EAGER = 1;
    private static final int EAGER_IN_DEFAULT_APP = 2;

    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final int instantiation;
    private final ComponentFactory<T> factory;
    private final Set<Class<?>> publishedEvents;

    private Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, int instantiation,
                      ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        // unmodifiableSet wraps the builder's own sets without copying them, so anything added
        // through the same Builder after build also shows up in components built earlier.
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.factory = factory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }

    /**
     * The first interface comes first in getProvidedInterfaces.
     */
    @SafeVarargs
    public static <T> Builder<T> builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        // Varargs may be empty, giving a component that serves only anInterface.
        return new Builder<>(anInterface, additionalInterfaces);
    }

    /**
     * A lazy component without dependencies that always hands out the given instance.
     */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return builder(anInterface, additionalInterfaces).factory(container -> instance).build();
    }

    /**
     * Callers get the read-only wrapper, so adding to it throws UnsupportedOperationException.
     */
    public Set<Class<? super T>> getProvidedInterfaces() {
        return this.providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return this.dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return this.factory;
    }

    public boolean isAlwaysEager() {
        // EAGER_IN_DEFAULT_APP answers false here, so code deciding eager creation checks this and
        // isEager separately.
        return this.instantiation == ALWAYS_EAGER;
    }

    /**
     * Eager only when the runtime initializes the default app.
     */
    public boolean isEager() {
        return this.instantiation == EAGER_IN_DEFAULT_APP;
    }

    public Set<Class<?>> getPublishedEvents() {
        return this.publishedEvents;
    }

    @Override
    public String toString() {
        // Prints the interfaces, the numeric mode and the dependencies, but not the factory or the
        // published events.
        return "Component<" + this.providedInterfaces + ">{" + this.instantiation + ", deps=" + this.dependencies + "}";
    }

    public static final class Builder<T> {
        /**
         * LinkedHashSet keeps anInterface first and the extras in call order; an interface passed
         * twice is listed once.
         */
        private final Set<Class<? super T>> providedInterfaces = new LinkedHashSet<>();
        private final Set<Dependency> dependencies = new LinkedHashSet<>();
        /**
         * Plain HashSet, so the order of published events is not kept.
         */
        private final Set<Class<?>> publishedEvents = new HashSet<>();
        /**
         * Defaults to LAZY; alwaysEager and eagerInDefaultApp each overwrite it, so the last call
         * decides the mode.
         */
        private int instantiation = LAZY;
        /**
         * Stays null unless factory is called, and build passes it on as it is.
         */
        private ComponentFactory<T> factory;

        @SafeVarargs
        private Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            this.providedInterfaces.add(anInterface);
            Collections.addAll(this.providedInterfaces, additionalInterfaces);
        }

        public Builder<T> add(Dependency dependency) {
            // Dependencies keep call order, and ComponentSorter visits providers in this order; an
            // equal Dependency added twice is stored once only if the two are equal under
            // Dependency's equals.
            this.dependencies.add(dependency);
            return this;
        }

        public Builder<T> alwaysEager() {
            this.instantiation = ALWAYS_EAGER;
            return this;
        }

        public Builder<T> eagerInDefaultApp() {
            this.instantiation = EAGER_IN_DEFAULT_APP;
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Builder<T> publishes(Class<?> eventType) {
            this.publishedEvents.add(eventType);
            return this;
        }

        public Component<T> build() {
            // Each call makes a new Component over the same underlying sets, so several builds
            // from one Builder share their contents.
            return new Component<>(this.providedInterfaces, this.dependencies, this.instantiation, this.factory,
                    this.publishedEvents);
        }
    }
}
