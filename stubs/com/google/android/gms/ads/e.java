// Stand-in for Mobile Ads' ad request and its builder (not served here).
package com.google.android.gms.ads;

public class e {

    private e() {
    }

    public static class a_2 {
        /** Builds the request. */
        public e a() {
            return new e();
        }
    }
}
