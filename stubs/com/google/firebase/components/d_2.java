// Stand-in for Firebase components' component and its builder (not served here).
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class d_2<T> {
    final Class<T> type;
    final List<n> dependencies;
    final g factory;

    private d_2(Class<T> type, List<n> dependencies, g factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    /** Starts the builder of a component of the type. */
    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    public static final class b_2<T> {
        private final Class<T> type;
        private final List<n> dependencies = new ArrayList<>();
        private g factory;

        private b_2(Class<T> type) {
            this.type = type;
        }

        /** Adds a dependency. */
        public b_2<T> a(n dependency) {
            dependencies.add(dependency);
            return this;
        }

        /** Sets the factory. */
        public b_2<T> a(g factory) {
            this.factory = factory;
            return this;
        }

        /** Builds the component. */
        public d_2<T> b() {
            // A missing factory is not checked here, unlike Firebase, whose build fails.
            return new d_2<>(type, dependencies, factory);
        }
    }
}
