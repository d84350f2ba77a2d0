// Stand-in for Firebase's component runtime (not served here): the container that builds each
// component once, through its factory, and hands itself to the factories.
package com.google.firebase.components;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRuntime implements e {
    private final Context context;
    private final List<d_2<?>> components;
    private final Map<d_2<?>, Object> instances = new HashMap<>();

    /** Fails when a component's required dependency is neither the Context nor a component. */
    public ComponentRuntime(Context context, List<d_2<?>> components) {
        this.context = context;
        this.components = components;
        for (d_2<?> component : components) {
            for (n dependency : component.dependencies) {
                if (dependency.required && dependency.type != Context.class && !provides(dependency.type)) {
                    // A missing required dependency throws IllegalArgumentException in this stub,
                    // unlike Firebase, which throws MissingDependencyException; this stub also
                    // never checks for dependency cycles, which Firebase rejects with
                    // DependencyCycleException.
                    throw new IllegalArgumentException(component.type.getName()
                          + " needs the missing " + dependency.type.getName());
                }
            }
        }
    }

    private boolean provides(Class<?> type) {
        for (d_2<?> component : components) {
            if (component.type == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> T a(Class<T> type) {
        if (type == Context.class) {
            return type.cast(context);
        }
        Set<T> all = c(type);
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public synchronized <T> Set<T> c(Class<T> type) {
        Set<T> all = new LinkedHashSet<>();
        for (d_2<?> component : components) {
            if (component.type == type) {
                Object instance = instances.get(component);
                if (instance == null) {
                    instance = component.factory.a(this);
                    instances.put(component, instance);
                }
                all.add(type.cast(instance));
            }
        }
        return all;
    }
}
