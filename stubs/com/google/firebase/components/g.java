// Stand-in for Firebase components' factory (not served here).
package com.google.firebase.components;

public interface g {
    /** Makes the component's instance, taking what it needs from the container. */
    Object a(e container);
}
