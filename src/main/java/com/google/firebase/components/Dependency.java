package com.google.firebase.components;

/**
 * A component's need for an interface: required or optional, and direct (reached through get) or
 * only through getProvider.
 */
public final class Dependency {
    private final Class<?> anInterface;
    private final boolean required;
    private final boolean direct;

    /**
     * None of the three values is checked.
     */
    public Dependency(Class<?> anInterface, boolean required, boolean direct) {
        this.anInterface = anInterface;
        this.required = required;
        this.direct = direct;
    }

    public Class<?> getInterface() {
        return this.anInterface;
    }

    public boolean isRequired() {
        return this.required;
    }

    public boolean isDirect() {
        return this.direct;
    }

    @Override
    public String toString() {
        // Prints, for example, "Dependency{interface=interface java.lang.Runnable, required=true,
        // direct=true}".
        return String.format("Dependency{interface=%s, required=%s, direct=%s}", this.anInterface, this.required, this.direct);
    }
}
