package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders components so that each comes after the providers of its dependencies.
 */
final class ComponentSorter {
    private ComponentSorter() {
    }

    /**
     * Components with no ordering between them keep the order given, so the later of two providers
     * of one interface still comes later.
     *
     * @throws DependencyException when the dependencies form a cycle
     */
    static List<Component<?>> sort(List<Component<?>> components) {
        Map<Class<?>, List<Component<?>>> providers = new HashMap<>();
        for (Component<?> component : components) {
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                // One interface can have several providers, kept in input order.
                providers.computeIfAbsent(anInterface, key -> new ArrayList<>()).add(component);
            }
        }
        // Absent: not reached yet; FALSE: its dependencies are being placed; TRUE: placed.
        Map<Component<?>, Boolean> placed = new IdentityHashMap<>();
        List<Component<?>> sorted = new ArrayList<>(components.size());
        for (Component<?> component : components) {
            // Every component is placed, including ones nothing depends on. A component placed
            // earlier as a dependency is skipped here.
            place(component, providers, placed, sorted);
        }
        return sorted;
    }

    private static void place(Component<?> component, Map<Class<?>, List<Component<?>>> providers,
                              Map<Component<?>, Boolean> placed, List<Component<?>> sorted) {
        Boolean state = placed.get(component);
        if (Boolean.TRUE.equals(state)) {
            return;
        }
        if (Boolean.FALSE.equals(state)) {
            // FALSE means the component was reached again while its own dependencies were still
            // being placed. For example, if A needs B and B needs A, placing A marks A FALSE, B
            // reaches A and this throws.
            throw new DependencyException("Dependency cycle detected at component " + component);
        }
        placed.put(component, Boolean.FALSE);
        for (Dependency dependency : component.getDependencies()) {
            // Required or optional, direct or not, every dependency orders its providers first. An
            // interface with no provider is skipped.
            for (Component<?> provider : providers.getOrDefault(dependency.getInterface(), Collections.emptyList())) {
                place(provider, providers, placed, sorted);
            }
        }
        placed.put(component, Boolean.TRUE);
        // Added only after all of its providers, so dependencies always come before their
        // dependents.
        sorted.add(component);
    }
}
