/*
 * Main screen. onCreate wires six text links and the privacy and disclaimer buttons to one onClick
 * switch, which opens portal pages in the WebView screen with URL and TITLE extras, opens the
 * dialer, prefills an SMS, or opens the disclaimer or privacy page. It also attaches a logging
 * listener to a FirebaseInstanceId task, loads a banner, and asks the shared InterstitialAdManager
 * to load. When the launching intent carries a link extra, it opens that store page, both on
 * creation and in onNewIntent. An update prompt appears when the stored newVersion exceeds the
 * installed version code and oldDate differs from today's day of month.
 */
package com.brinoza;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;

import b.a.b.b.g.h;

import com.brinoza.utils.AppPreferences;
import com.brinoza.utils.InterstitialAdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.l;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Calendar;

/**
 * The activity is its own click listener, so every tappable view goes through onClick below.
 */
public class HomeActivity extends c_2 implements View.OnClickListener {
    Toolbar toolbar;
    TextView onlineLink, callLink, smsLink, pensionerLink, claimStatusLink, passbookLink;
    /**
     * Assigned in onCreate after handleIntentLink. Both update-dialog buttons read it, and
     * showUpdateDialog is only called after the assignment.
     */
    AppPreferences preferences;
    /**
     * openUrl and the onClick branches overwrite this shared field before each launch, so it only
     * holds the intent started last.
     */
    private Intent intent;
    private AdView adView;
    private InterstitialAdManager adManager;
    private e adRequest;
    /**
     * Set in onCreate and read later by both dialog buttons, so the date they store is the day
     * onCreate ran, not the day of the tap.
     */
    private Calendar calendar;

    private static void showToast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has no catch: if nothing handles the view intent, startActivity throws
     * ActivityNotFoundException, unlike startActivitySafely.
     */
    private void openUrl(String url) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The package id is appended to the market scheme first; if no activity handles that, the web
     * store page for the same id is opened instead.
     */
    private void openMarketPage(String link) {
        Uri uri = Uri.parse("market://details?id=" + link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the launched screen out of the history once the user leaves it;
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a new task each time.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
              Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
              Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://play.google.com/store/apps/details?id=" + link)));
        }
    }

    /**
     * Used by five onClick branches. A missing handler logs the stack trace and shows an Error
     * Occurred toast instead of crashing.
     */
    private void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            showToast(HomeActivity.this, "Error Occurred");
        }
    }

    /**
     * Only runs from API 22 up, because the check is strictly greater than LOLLIPOP. onCreate
     * calls it only when a network is connected.
     */
    private void applyNavigationBarColor() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Reads whatever getIntent returns. For example, an extra link set to a package id opens that
     * package's store page. Intents without the link key are ignored.
     */
    private void handleIntentLink() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("link")) {
                openMarketPage(extras.getString("link"));
            }
        }
    }

    /**
     * The number and body go into an SENDTO smsto intent. It starts only when resolveActivity
     * finds a handler; otherwise the tap does nothing and shows no toast.
     */
    private void sendSmsToEpfo() {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:7738299899"));
        smsIntent.putExtra("sms_body", "EPFOHO UAN");
        if (smsIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(smsIntent);
        }
    }

    /**
     * A null active network counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The dialog is built through androidx b_2.a_2, with a "What's new" button that opens the
     * store and a "Not now" button whose effect depends on isUpdateRequired.
     */
    private void showUpdateDialog() {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(HomeActivity.this);
        builder.b("Update Available");
        builder.a("New version is available. Please update to get latest features");
        builder.a(R.mipmap.ic_launcher_foreground);
        builder.b("What's new", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storing today's day of month suppresses the prompt through the oldDate check in
                // onCreate. For example, if answered on the 5th, it returns on the 6th, or on the
                // 5th of a later month, because only DATE is compared.
                HomeActivity.this.preferences.putInt("oldDate", HomeActivity.this.calendar.get(Calendar.DATE));
                String link = HomeActivity.this.preferences.getString("link", "");
                // An empty stored link falls back to this app's own package name, so the store
                // opens this app's page.
                if ("".equals(link)) {
                    link = getPackageName();
                }
                dialog.dismiss();
                HomeActivity.this.openMarketPage(link);
            }
        });
        builder.a("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // When isUpdateRequired is true, declining closes this screen without storing
                // oldDate, so the prompt comes back on the next onCreate. Otherwise the day is
                // recorded as with the other button.
                boolean isUpdateRequired = preferences.getBoolean("isUpdateRequired", false);
                dialog.dismiss();
                if (!isUpdateRequired) {
                    HomeActivity.this.preferences.putInt("oldDate", HomeActivity.this.calendar.get(Calendar.DATE));
                } else {
                    Toast.makeText(HomeActivity.this, "Please update this app.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        builder.a(false);
        builder.a().show();
    }

    /**
     * Dispatches on the tapped view's id. txtOnline sends only URL, while the pensioner, passbook
     * and claim-status branches also send TITLE; WebView.onCreate reads both.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtOnline:
                intent = new Intent(HomeActivity.this, WebView.class);
                intent.putExtra("URL", "https://unifiedportal-mem.epfindia.gov.in/memberinterface/");
                startActivitySafely(intent);
                break;
            case R.id.txtSms:
                sendSmsToEpfo();
                break;
            case R.id.txtCall:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:01122901406"));
                startActivitySafely(intent);
                break;
            case R.id.txtPensioner:
                intent = new Intent(this, WebView.class);
                intent.putExtra("URL", "https://mis.epfindia.gov.in/PensionPaymentEnquiry/enquiry.jsp");
                intent.putExtra("TITLE", "Pensioner Portal");
                startActivitySafely(intent);
                break;
            case R.id.txtViewPassbook:
                intent = new Intent(this, WebView.class);
                intent.putExtra("URL", "https://passbook.epfindia.gov.in/MemberPassBook/Login.jsp");
                intent.putExtra("TITLE", "View Passbook");
                startActivitySafely(intent);
                break;
            case R.id.txtCheckClaimStatus:
                intent = new Intent(this, WebView.class);
                intent.putExtra("URL", "https://passbook.epfindia.gov.in/MemClaimStatusUAN/memberUAN");
                intent.putExtra("TITLE", "Claim Status of EPF");
                startActivitySafely(intent);
                break;
            // Started directly, without the ActivityNotFoundException catch that
            // startActivitySafely adds.
            case R.id.disclaimer:
                intent = new Intent(HomeActivity.this, Disclaimer.class);
                startActivity(intent);
                break;
            case R.id.privacy:
                openUrl("https://sites.google.com/view/privacy-policy-example/home");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The listener logs only when task.e() is true; otherwise it returns without logging.
        FirebaseInstanceId.k().b().a(new b.a.b.b.g.c_2<com.google.firebase.iid.a_2>() {
            @Override
            public void a(h<com.google.firebase.iid.a_2> task) {
                if (!task.e()) {
                    return;
                }
                Log.d("FIREBASE", "Instance ID token received");
            }
        });

        // The callback passed to l.a ignores its status argument.
        l.a(this, new com.google.android.gms.ads.v.c_2() {
            @Override
            public void a(com.google.android.gms.ads.v.b_2 status) {

            }
        });

        adView = findViewById(R.id.adView);
        // A single request built by e.a_2().a() is kept in adRequest and passed to the banner's a.
        adRequest = new e.a_2().a();
        adView.a(adRequest);

        // The manager is fetched with the application context and asked to load; WebView fetches a
        // manager the same way and calls showAd.
        adManager = InterstitialAdManager.getInstance(getApplicationContext());
        adManager.loadAd();

        Button privacy = findViewById(R.id.privacy);
        // OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags underlines both buttons and
        // keeps their other flags.
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Button disclaimer = findViewById(R.id.disclaimer);
        disclaimer.setPaintFlags(disclaimer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        toolbar = findViewById(R.id.toolbar);
        onlineLink = findViewById(R.id.txtOnline);
        smsLink = findViewById(R.id.txtSms);
        callLink = findViewById(R.id.txtCall);
        pensionerLink = findViewById(R.id.txtPensioner);
        claimStatusLink = findViewById(R.id.txtCheckClaimStatus);
        passbookLink = findViewById(R.id.txtViewPassbook);
        onlineLink.setOnClickListener(this);
        smsLink.setOnClickListener(this);
        callLink.setOnClickListener(this);
        pensionerLink.setOnClickListener(this);
        claimStatusLink.setOnClickListener(this);
        passbookLink.setOnClickListener(this);
        privacy.setOnClickListener(this);
        disclaimer.setOnClickListener(this);

        a(toolbar);

        // Network state only decides between tinting the navigation bar and showing a toast; the
        // rest of onCreate runs either way.
        if (isNetworkConnected()) {
            applyNavigationBarColor();
        } else {
            showToast(HomeActivity.this, "No Network available");
        }

        // Runs before preferences is assigned, which is fine because handleIntentLink does not use
        // it.
        handleIntentLink();

        preferences = AppPreferences.getInstance(this);
        calendar = Calendar.getInstance();
        // Day of month only, from 1 to 31, compared below with the stored oldDate.
        int currentSystemDate = calendar.get(Calendar.DATE);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            // Defaulting to the installed code makes a missing newVersion count as up to date. For
            // example, installed 12 and stored 14, with oldDate 3 and today the 5th, shows the
            // dialog; stored 12, or no stored value, takes the else branch.
            int newVersion = preferences.getInt("newVersion", versionCode);
            if (newVersion > versionCode) {
                // The default of 0 never equals a day of month, so the first time the condition
                // holds, the prompt always shows.
                int oldDate = preferences.getInt("oldDate", 0);
                if (oldDate != currentSystemDate) {
                    showUpdateDialog();
                }
            } else {
                // Clears isUpdateRequired once the installed version has caught up, so a later Not
                // now no longer finishes the screen.
                preferences.putBoolean("isUpdateRequired", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this package is not found, only the stack trace is printed and the update check
            // is skipped.
            e.printStackTrace();
        }
    }

    /**
     * setIntent comes first so that handleIntentLink, which reads getIntent, sees the new extras
     * instead of the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentLink();
    }

    /**
     * Only request code 1 is handled. An empty result, or a first entry that is not
     * PERMISSION_GRANTED, shows a denial toast; a grant does nothing further. Any other code is
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                      && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast(HomeActivity.this, "Permission denied to read your External storage");
                }
                return;
            }
        }
    }
}
