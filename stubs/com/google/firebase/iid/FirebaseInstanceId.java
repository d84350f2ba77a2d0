// Stand-in for Firebase instance ID (not served here), a plain stand-in of a server-backed
// service: nothing is fetched, and its task succeeds with a result made here.
package com.google.firebase.iid;

import b.a.b.b.g.h;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId k() {
        return instance;
    }

    /** A task of the instance ID result. */
    public h<a_2> b() {
        return new h<>(new a_2());
    }
}
