/*
 * Builds a dependency-injection container from an EventBus component, the components of each
 * registrar and any extras. It sorts them, maps every provided interface to one lazy provider per
 * component, and rejects missing required dependencies. Each factory sees only a
 * RestrictedComponentContainer view of this runtime. Instances are created on first lookup, or up
 * front by initializeEagerComponents, which then releases events queued on the bus.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ComponentRuntime extends AbstractComponentContainer {
    private final Map<Class<?>, LazyProvider<?>> componentsByInterface;
    private final EventBus eventBus;
    private final List<Component<?>> components;

    public ComponentRuntime(Executor executor, Iterable<ComponentRegistrar> registrars, Component<?>... additionalComponents) {
        this.componentsByInterface = new HashMap<>();
        this.eventBus = new EventBus(executor);
        List<Component<?>> list = new ArrayList<>();
        list.add(Component.of(this.eventBus, EventBus.class, Subscriber.class, Publisher.class));
        for (ComponentRegistrar registrar : registrars) {
            list.addAll(registrar.getComponents());
        }
        Collections.addAll(list, additionalComponents);
        // Registration follows the sorted order; if two components provide the same interface, the
        // later put replaces the earlier mapping.
        this.components = Collections.unmodifiableList(ComponentSorter.sort(list));
        for (Component<?> component : this.components) {
            registerComponent(component);
        }
        // Runs after every component is registered, so a dependency can be met by a component
        // later in the list; optional dependencies may stay missing.
        validateDependencies();
    }

    private void validateDependencies() {
        for (Component<?> component : this.components) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !this.componentsByInterface.containsKey(dependency.getInterface())) {
                    throw new DependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }

    private <T> void registerComponent(Component<T> component) {
        // All interfaces of one component share this LazyProvider, so they all resolve to the same
        // single instance.
        LazyProvider<T> lazyProvider = new LazyProvider<>(component.getFactory(), new RestrictedComponentContainer(component, this));
        for (Class<? super T> anInterface : component.getProvidedInterfaces()) {
            this.componentsByInterface.put(anInterface, lazyProvider);
        }
    }

    public final void initializeEagerComponents(boolean isDefaultApp) {
        for (Component<?> component : this.components) {
            // Always-eager components are built for any app and plain eager ones only for the
            // default app, by looking up their first provided interface.
            if (component.isAlwaysEager() || (component.isEager() && isDefaultApp)) {
                get(component.getProvidedInterfaces().iterator().next());
            }
        }
        // Events queued while components were being created are dispatched only after all eager
        // ones exist.
        this.eventBus.drainPendingEvents();
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> cls) {
        Preconditions.checkNotNull(cls, "Null interface requested.");
        // Returns null for an unregistered interface, which makes the inherited get return null as
        // well.
        return (Provider<T>) this.componentsByInterface.get(cls);
    }
}
