/*
 * Tests ComponentRuntime with small Greeter, Name and Announcer components. Each test builds
 * components with Component.builder or Component.of, puts them in a runtime, and checks lazy
 * creation, eager initialization, dependency checks, provider order, cycle refusal and event
 * delivery. Counters passed into factories record how often an instance was built.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ComponentRuntimeTest {
    interface Name {
        String value();
    }

    interface Announcer {
        void announce(Event<?> event);
    }

    static final class Greeter {
        final Name name;

        Greeter(Name name) {
            this.name = name;
        }
    }

    /**
     * Runs each task on the calling thread, so work the runtime hands to this executor is done
     * before the call returns.
     */
    private static final Executor DIRECT = Runnable::run;

    /**
     * Builds a Greeter component whose only declared dependency is the given one. The factory
     * bumps created on each call and asks the container for Name, so the dependency chosen by each
     * test decides whether that request is allowed.
     */
    private static Component<Greeter> greeter(Dependency dependency, AtomicInteger created) {
        return Component.builder(Greeter.class).add(dependency).factory(container -> {
            created.incrementAndGet();
            return new Greeter(container.get(Name.class));
        }).build();
    }

    private static ComponentRuntime runtime(Component<?>... components) {
        return new ComponentRuntime(DIRECT, Collections.emptyList(), components);
    }

    @Test
    public void createsComponentsOnceAndDeliversEventsAfterEagerInit() {
        AtomicInteger created = new AtomicInteger();
        Name name = () -> "world";
        ComponentRegistrar registrar = () -> Collections.singletonList(
                greeter(new Dependency(Name.class, true, true), created));
        ComponentRuntime runtime = new ComponentRuntime(DIRECT, Collections.singletonList(registrar),
                Component.of(name, Name.class));

        // Nothing is built yet: Greeter is not eager, so its factory waits for the first get.
        assertEquals(0, created.get());
        Greeter greeter = runtime.get(Greeter.class);
        assertSame(greeter, runtime.get(Greeter.class));
        assertSame(name, greeter.name);
        assertEquals(1, created.get());

        List<Runnable> subscriberQueue = new ArrayList<>();
        List<String> received = new ArrayList<>();
        // This subscriber's executor only collects runnables, so delivery can be observed in two
        // steps.
        runtime.get(Subscriber.class).subscribeWithExecutor(String.class, subscriberQueue::add,
                event -> received.add(event.getPayload()));
        runtime.get(Publisher.class).publish(new Event<>(String.class, "hello"));
        // Events published before eager initialization are held, so nothing has reached the
        // subscriber's executor yet.
        assertTrue(subscriberQueue.isEmpty());

        // Initialization releases the held event to the subscriber's executor, where it stays
        // queued until the runnables are run below.
        runtime.initializeEagerComponents(true);
        assertTrue(received.isEmpty());
        subscriberQueue.forEach(Runnable::run);
        assertEquals(Collections.singletonList("hello"), received);
    }

    @Test
    public void eagerComponentsFollowTheirEagerness() {
        AtomicInteger always = new AtomicInteger();
        AtomicInteger inDefaultApp = new AtomicInteger();
        Component<Name> alwaysEager = Component.builder(Name.class).alwaysEager()
                .factory(container -> { always.incrementAndGet(); return () -> "a"; }).build();
        Component<Greeter> eagerInDefaultApp = Component.builder(Greeter.class).eagerInDefaultApp()
                .factory(container -> { inDefaultApp.incrementAndGet(); return new Greeter(null); }).build();

        // Each check uses a fresh runtime so that every counter reflects a single initialization.
        // With false, only the always-eager component is built; with true, the default-app one is
        // built too.
        runtime(alwaysEager, eagerInDefaultApp).initializeEagerComponents(false);
        assertEquals(1, always.get());
        assertEquals(0, inDefaultApp.get());

        runtime(alwaysEager, eagerInDefaultApp).initializeEagerComponents(true);
        assertEquals(1, inDefaultApp.get());
    }

    @Test
    public void dependenciesMustBeProvidedAndDeclared() {
        AtomicInteger created = new AtomicInteger();
        // A required dependency with no provider fails when the runtime is constructed.
        assertThrows(DependencyException.class,
                () -> runtime(greeter(new Dependency(Name.class, true, true), created)));

        // With the Dependency's second argument false, the missing Name is allowed and the factory
        // gets null.
        assertNull(runtime(greeter(new Dependency(Name.class, false, true), created)).get(Greeter.class).name);

        Component<Greeter> provided = Component.builder(Greeter.class)
                .add(new Dependency(Name.class, false, false))
                .factory(container -> new Greeter(container.getProvider(Name.class).get())).build();
        Name name = () -> "n";
        assertSame(name, runtime(provided, Component.of(name, Name.class)).get(Greeter.class).name);

        // Construction succeeds because the String dependency is optional. The factory's request
        // for Name, which this component never declared, fails on get.
        ComponentRuntime undeclared = runtime(greeter(new Dependency(String.class, false, true), created),
                Component.of(name, Name.class));
        assertThrows(IllegalArgumentException.class, () -> undeclared.get(Greeter.class));
    }

    @Test
    public void laterProviderWinsAndCyclesAreRefused() {
        Name first = () -> "first";
        Name second = () -> "second";
        Component<Greeter> dependant = greeter(new Dependency(Name.class, true, true), new AtomicInteger());
        List<Component<?>> components = Arrays.asList(dependant, Component.of(first, Name.class),
                Component.of(second, Name.class));
        // The two providers come first, in their given order, followed by the component that needs
        // them.
        assertEquals(Arrays.asList(components.get(1), components.get(2), dependant), ComponentSorter.sort(components));
        // With two Name providers, Greeter receives the later one.
        assertSame(second, runtime(components.toArray(new Component<?>[0])).get(Greeter.class).name);

        Component<Name> cyclic = Component.builder(Name.class).add(new Dependency(Greeter.class, true, false))
                .factory(container -> first).build();
        // Name needs Greeter and Greeter needs Name, a cycle that the constructor rejects.
        assertThrows(DependencyException.class, () -> runtime(dependant, cyclic));
    }

    @Test
    public void componentsPublishOnlyDeclaredEvents() {
        List<Object> received = new ArrayList<>();
        Component<Announcer> announcer = Component.builder(Announcer.class).publishes(String.class)
                .factory(container -> container.get(Publisher.class)::publish).build();
        ComponentRuntime runtime = runtime(announcer);
        // Eager initialization runs first, so later publishes reach subscribers at once instead of
        // being held.
        runtime.initializeEagerComponents(false);
        runtime.get(Subscriber.class).subscribe(String.class, event -> received.add(event.getPayload()));

        runtime.get(Announcer.class).announce(new Event<>(String.class, "declared"));
        // Integer was not declared through publishes, so publishing it is refused and nothing is
        // delivered.
        assertThrows(IllegalArgumentException.class,
                () -> runtime.get(Announcer.class).announce(new Event<>(Integer.class, 1)));
        assertEquals(Collections.singletonList("declared"), received);
    }
}
