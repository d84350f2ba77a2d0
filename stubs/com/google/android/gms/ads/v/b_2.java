// Stand-in for Mobile Ads' initialization status (not served here): nothing reads it.
package com.google.android.gms.ads.v;

public class b_2 {
}
