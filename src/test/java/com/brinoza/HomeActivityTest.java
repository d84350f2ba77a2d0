/*
 * Drives HomeActivity under Robolectric. Each test launches it with or without a link extra, taps
 * its views and reads the next started intent, or answers the update dialog. It then checks
 * toasts, log lines and the stored values that gate the update prompt. preferences is the shared
 * AppPreferences of the test application, so values put before a launch are the ones the activity
 * reads.
 */
package com.brinoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinoza.utils.AppPreferences;
import com.brinoza.utils.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences preferences = AppPreferences.getInstance(app);

    /**
     * True when any line under the tag has exactly this message. ShadowLog keeps every line of the
     * test, so earlier steps count too.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private static HomeActivity launch(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Each call removes the returned intent from Robolectric's queue, so one tap's intent is never
     * read twice. It returns null when the click started nothing.
     */
    private static Intent tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Registers a handler for exactly this action and data, so package manager lookups for that
     * intent find an app, while intents with other data stay unresolved.
     */
    private void handled(String action, String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "Handler";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action, Uri.parse(uri)), handler);
    }

    private static Intent link(String link) {
        return new Intent(Intent.ACTION_MAIN).putExtra("link", link);
    }

    /**
     * Returns the latest dialog only while it is showing, so a dialog already dismissed does not
     * count as a prompt.
     */
    private static AlertDialog updateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Running the main looper after the click lets posted work, such as dismissal and any started
     * intent, finish before the test asserts.
     */
    private static void answerUpdate(int button) {
        updateDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Day of the month from the default calendar, the value the prompt stores as oldDate.
     */
    private static int today() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    @Test
    public void launchShowsHomeScreenAndStartsAdsAndInstanceId() {
        HomeActivity home = launch(null);
        assertEquals("EPF Balance Check", home.getActionBar().getTitle());
        for (int id : new int[] {R.id.txtOnline, R.id.txtSms, R.id.txtCall, R.id.txtPensioner,
              R.id.txtViewPassbook, R.id.txtCheckClaimStatus, R.id.adView}) {
            assertTrue(home.findViewById(id).isShown());
        }
        for (int id : new int[] {R.id.privacy, R.id.disclaimer}) {
            assertTrue((((TextView) home.findViewById(id)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        }
        assertTrue(logged("Ads", "Mobile Ads started"));
        assertTrue(logged("Ads", "Banner ad loaded"));
        assertTrue(logged("FIREBASE", "Instance ID token received"));
        // showAd does nothing unless an ad is loaded, so a logged showing proves the launch had
        // already loaded one.
        InterstitialAdManager.getInstance(app).showAd();
        assertTrue(logged("Ads", "Interstitial ad shown"));
    }

    @Test
    public void memberPortalOpensWebView() {
        Intent next = tap(launch(null), R.id.txtOnline);
        assertEquals(WebView.class.getName(), next.getComponent().getClassName());
        assertEquals("https://unifiedportal-mem.epfindia.gov.in/memberinterface/", next.getStringExtra("URL"));
    }

    @Test
    public void smsGoesToEpfoOnlyWhenAnAppHandlesIt() {
        HomeActivity home = launch(null);
        // With no handler registered the SMS tap starts nothing. Only after one is registered does
        // the intent carry the number and body.
        assertNull(tap(home, R.id.txtSms));
        handled(Intent.ACTION_SENDTO, "smsto:7738299899");
        Intent sms = tap(home, R.id.txtSms);
        assertEquals("smsto:7738299899", sms.getDataString());
        assertEquals("EPFOHO UAN", sms.getStringExtra("sms_body"));
    }

    @Test
    public void callOpensDiallerOrToastsWithoutOne() {
        HomeActivity home = launch(null);
        Intent dial = tap(home, R.id.txtCall);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01122901406", dial.getDataString());
        // checkActivities makes starting an unresolvable intent throw, and the activity reports
        // that with a toast rather than crashing.
        shadowOf(app).checkActivities(true);
        tap(home, R.id.txtCall);
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void portalShortcutsOpenWebViewWithUrlAndTitle() {
        HomeActivity home = launch(null);
        int[] ids = {R.id.txtPensioner, R.id.txtViewPassbook, R.id.txtCheckClaimStatus};
        String[] titles = {"Pensioner Portal", "View Passbook", "Claim Status of EPF"};
        String[] urls = {"https://mis.epfindia.gov.in/PensionPaymentEnquiry/enquiry.jsp",
              "https://passbook.epfindia.gov.in/MemberPassBook/Login.jsp",
              "https://passbook.epfindia.gov.in/MemClaimStatusUAN/memberUAN"};
        for (int i = 0; i < ids.length; i++) {
            Intent next = tap(home, ids[i]);
            assertEquals(WebView.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[i], next.getStringExtra("URL"));
            assertEquals(titles[i], next.getStringExtra("TITLE"));
        }
    }

    @Test
    public void disclaimerScreenIsTitledAndItsBackArrowClosesIt() {
        Intent next = tap(launch(null), R.id.disclaimer);
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class, next).setup().get();
        ViewGroup toolbar = disclaimer.findViewById(R.id.toolbar);
        assertEquals("Disclaimer", disclaimer.getActionBar().getTitle());
        // The up arrow is the toolbar's ImageButton child; clicking it finishes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void privacyOpensInBrowser() {
        Intent next = tap(launch(null), R.id.privacy);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://sites.google.com/view/privacy-policy-example/home", next.getDataString());
    }

    @Test
    public void whatsNewStoresTodayAndOpensStorePageOfStoredLink() {
        // newVersion 2 makes the prompt appear, while 1 in
        // caughtUpVersionClearsRequiredUpdateWithoutPrompt does not.
        preferences.putInt("newVersion", 2);
        // In the first case the stored link has no text and the store page opens for the app's own
        // package. In the second it names another package, which opens instead.
        String[][] cases = {{"", "com.brinoza"}, {"com.example.epf", "com.example.epf"}};
        for (String[] linkAndPage : cases) {
            // oldDate is reset each round, because answering the prompt stores today and would
            // hide it for the second launch.
            preferences.putInt("oldDate", 0);
            app.getSharedPreferences("app_preferences", 0).edit().putString("link", linkAndPage[0]).commit();
            HomeActivity home = launch(null);
            answerUpdate(AlertDialog.BUTTON_POSITIVE);
            assertEquals(today(), preferences.getInt("oldDate", 0));
            assertEquals("market://details?id=" + linkAndPage[1],
                  shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void notNowOnOptionalUpdateHidesPromptForTheDay() {
        preferences.putInt("newVersion", 2);
        HomeActivity home = launch(null);
        answerUpdate(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(today(), preferences.getInt("oldDate", 0));
        assertFalse(home.isFinishing());
        // A second launch on the same day finds today's oldDate and shows no prompt.
        launch(null);
        assertNull(updateDialog());
    }

    @Test
    public void notNowOnRequiredUpdateClosesApp() {
        preferences.putInt("newVersion", 2);
        preferences.putBoolean("isUpdateRequired", true);
        HomeActivity home = launch(null);
        answerUpdate(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Please update this app.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        // When the update is required, declining toasts and finishes the screen but stores no
        // date, so oldDate stays 0.
        assertEquals(0, preferences.getInt("oldDate", 0));
    }

    @Test
    public void caughtUpVersionClearsRequiredUpdateWithoutPrompt() {
        preferences.putInt("newVersion", 1);
        preferences.putBoolean("isUpdateRequired", true);
        launch(null);
        assertNull(updateDialog());
        // Reading with a default of true makes a missing key fail, so the launch must have written
        // false.
        assertFalse(preferences.getBoolean("isUpdateRequired", true));
    }

    @Test
    public void linkExtraOpensMarketAtLaunchAndOnNewIntent() {
        ActivityController<HomeActivity> controller =
              Robolectric.buildActivity(HomeActivity.class, link("com.example.one")).setup();
        Intent market = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.one", market.getDataString());
        // A new intent delivered to the running activity is handled like the launch intent,
        // starting a second store intent.
        controller.newIntent(link("com.example.two"));
        assertEquals("market://details?id=com.example.two",
              shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutMarketAppLinkOpensWebStorePage() {
        shadowOf(app).checkActivities(true);
        // With activity checking on and only the web URL registered, the market intent cannot
        // resolve, so the web store page starts instead.
        handled(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=com.example.one");
        HomeActivity home = launch(link("com.example.one"));
        assertEquals("http://play.google.com/store/apps/details?id=com.example.one",
              shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlineColoursNavigationBarAndOfflineToasts() {
        HomeActivity home = launch(null);
        assertEquals(app.getColor(R.color.colorPrimary), home.getWindow().getNavigationBarColor());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Clearing the active network info makes the connectivity check see no network on the next
        // launch.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch(null);
        assertEquals("No Network available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedOrEmptyStoragePermissionResultToasts() {
        HomeActivity home = launch(null);
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE"};
        home.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getTextOfLatestToast());
        // An empty result array counts as denied, as does an explicit denial; a granted result is
        // silent.
        home.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // Resetting toasts ensures the last assertion sees the denial's toast, not the one left by
        // the empty result.
        ShadowToast.reset();
        home.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
    }
}
