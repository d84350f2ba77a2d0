// Stand-in for Mobile Ads' banner view (not served here), a plain stand-in of an ad service: a
// grey strip whose load succeeds at once, with nothing fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Loads a banner for the request. */
    public void a(e request) {
        Log.i("Ads", "Banner ad loaded");
    }
}
