// Stand-in for Firebase components' dependency (not served here).
package com.google.firebase.components;

public final class n {
    final Class<?> type;
    final boolean required;

    private n(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    /** A required dependency on the one instance of the type. */
    public static n b(Class<?> type) {
        return new n(type, true);
    }

    /** A dependency on the set of the type's instances, which may be empty. */
    public static n c(Class<?> type) {
        return new n(type, false);
    }
}
