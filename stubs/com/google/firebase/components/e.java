// Stand-in for Firebase components' container, as its factories see it (not served here).
package com.google.firebase.components;

import java.util.Set;

public interface e {
    /** The one instance of the type. */
    <T> T a(Class<T> type);

    /** Every instance of the type. */
    <T> Set<T> c(Class<T> type);
}
