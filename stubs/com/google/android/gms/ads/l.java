// Stand-in for Mobile Ads' entry point (not served here), a plain stand-in of an ad service:
// starting the SDK fetches nothing and tells the listener at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.v.b_2;
import com.google.android.gms.ads.v.c_2;

public class l {

    /** Starts the ads SDK, then tells the listener its status. */
    public static void a(Context context, c_2 listener) {
        Log.i("Ads", "Mobile Ads started");
        listener.a(new b_2());
    }
}
