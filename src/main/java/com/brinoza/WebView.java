/*
 * Shows one web page in a full-screen view. onCreate takes URL and TITLE from the launching intent
 * or, after recreation, from the bundle written by onSaveInstanceState, then loads the page with
 * JavaScript and zoom controls on. A non-cancelable progress dialog covers the first load; the
 * WebViewClient dismisses it and counts finished pages, calling showAd on every fourth one. With
 * no network it only shows a toast, and the page is never loaded.
 */
package com.brinoza;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;

import com.brinoza.utils.InterstitialAdManager;

public class WebView extends c_2 {
      private ProgressDialog progressDialog;
      private android.webkit.WebView webView;
      Context context;
      InterstitialAdManager adManager;
      /**
       * Not saved in onSaveInstanceState, so it goes back to 3 whenever the screen is recreated.
       */
      private Integer pageLoadCount = 3;
      private String url = "";
      private String title = "EPF Balance Check";

      /**
       * A null active network counts as offline, which skips all page setup in onCreate.
       */
      private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager
                  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_view);

            // The base context, not the activity, is used to look up the ad manager.
            context = getBaseContext();
            adManager = InterstitialAdManager.getInstance(context);

            // When offline, nothing below runs: no toolbar title, no listener and no page load,
            // and webView and progressDialog stay null.
            if (!isNetworkAvailable()) {
                  Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            } else {
                  // A null bundle means a fresh launch, so the values come from the intent;
                  // otherwise they come from what onSaveInstanceState stored under the same keys.
                  if (savedInstanceState == null) {
                        Bundle extras = getIntent().getExtras();
                        if (extras == null) {
                              url = null;
                        } else {
                              title = extras.getString("TITLE");
                              url = extras.getString("URL");
                        }
                  } else {
                        // The casts match onSaveInstanceState, which stores both strings with
                        // putSerializable.
                        title = (String) savedInstanceState
                              .getSerializable("TITLE");
                        url = (String) savedInstanceState
                              .getSerializable("URL");
                  }

                  Toolbar toolbar = findViewById(R.id.toolbarweb);
                  toolbar.setTitle(title);
                  a(toolbar);

                  k().d(true);
                  toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                              finish();
                        }
                  });
                  webView = findViewById(R.id.web_view);
                  progressDialog = new ProgressDialog(this);
                  progressDialog.setMessage("Please Wait...");
                  // Not cancelable, so the dialog stays until the first page finishes or the screen is destroyed.
                  progressDialog.setCancelable(false);
                  progressDialog.show();
                  webView.getSettings().setJavaScriptEnabled(true);
                  webView.getSettings().setBuiltInZoomControls(true);
                  // The argument is a percentage, so pages open at 120 percent scale.
                  webView.setInitialScale(120);
                  webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(android.webkit.WebView view, String url) {
                              // the counter starts at 3, so the first finished page and every fourth after it show an ad
                              pageLoadCount += 1;
                              if (pageLoadCount % 4 == 0) {
                                    adManager.showAd();
                              }
                              // The first finished page dismisses the dialog; later pages find it
                              // hidden and skip the dismiss.
                              if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                              }
                        }
                  });
                  webView.loadUrl(url);
            }
      }

      /**
       * Saving title and url lets a rotation restore them through the savedInstanceState branch of
       * onCreate.
       */
      @Override
      protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putSerializable("TITLE", title);
            outState.putSerializable("URL", url);
      }

      @Override
      protected void onDestroy() {
            // The null check covers the offline path, where onCreate never created the dialog.
            // Dismissing before super.onDestroy avoids a leaked-window error for a dialog that is
            // still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                  progressDialog.dismiss();
            }
            super.onDestroy();
      }
}
