// Stand-in for Mobile Ads' initialization listener (not served here).
package com.google.android.gms.ads.v;

public interface c_2 {
    void a(b_2 status);
}
