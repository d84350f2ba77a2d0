/*
 * Opens the WebView screen under Robolectric with a URL and title extra. It checks the toolbar
 * title, web settings, the progress dialog, offline handling and state after recreation. It also
 * checks on which finished pages an interstitial is shown. Showings are counted from Ads log
 * lines, since the ad manager is a shared singleton whose state carries across screens.
 */
package com.brinoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebViewClient;

import com.brinoza.utils.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private static final String URL = "https://passbook.epfindia.gov.in/MemberPassBook/Login.jsp";
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<WebView> open(Intent intent) {
        return Robolectric.buildActivity(WebView.class, intent).setup();
    }

    private Intent passbook() {
        return new Intent(app, WebView.class).putExtra("URL", URL).putExtra("TITLE", "View Passbook");
    }

    private static android.webkit.WebView page(WebView screen) {
        return screen.findViewById(R.id.web_view);
    }

    /**
     * Counts every showing logged so far, so callers compare before and after a step rather than
     * using the total.
     */
    private static long interstitialsShown() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(item -> item.msg.equals("Interstitial ad shown")).count();
    }

    @Test
    public void loadsTitledPageAndShowsInterstitialOnFinishedPages1And5And9() {
        // Preloading lets the first finished page show an ad. After each showing the manager loads
        // the next at once, so only the screen's own page counting decides which pages get one.
        InterstitialAdManager.getInstance(app).loadAd();
        WebView screen = open(passbook()).get();
        assertEquals("View Passbook", screen.getActionBar().getTitle());
        android.webkit.WebView web = page(screen);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getBuiltInZoomControls());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Please Wait...", ((ShadowProgressDialog) shadowOf(progress)).getMessage());
        assertTrue(progress.isShowing());

        WebViewClient client = shadowOf(web).getWebViewClient();
        List<Integer> pagesWithAd = new ArrayList<>();
        // Over nine finished pages, ads appear on 1, 5 and 9, four pages apart. The progress
        // dialog is dismissed after every finish.
        for (int finished = 1; finished <= 9; finished++) {
            long before = interstitialsShown();
            client.onPageFinished(web, URL);
            if (interstitialsShown() > before) {
                pagesWithAd.add(finished);
            }
            assertFalse(progress.isShowing());
        }
        assertEquals(Arrays.asList(1, 5, 9), pagesWithAd);
    }

    @Test
    public void withoutExtrasKeepsDefaultTitle() {
        // Without URL or TITLE extras the toolbar keeps its default title.
        assertEquals("EPF Balance Check", ((android.widget.Toolbar) open(new Intent(app, WebView.class)).get()
              .findViewById(R.id.toolbarweb)).getTitle());
    }

    @Test
    public void offlineShowsOnlyToast() {
        // With no active network the screen only toasts: no progress dialog is made and no URL is
        // loaded.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WebView screen = open(passbook()).get();
        assertEquals("No internet available!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(page(screen)).getLastLoadedUrl());
    }

    @Test
    public void recreatedScreenTakesUrlAndTitleFromSavedState() {
        // recreate() destroys and rebuilds the activity through saved instance state, and the new
        // screen still shows the title and loads the URL.
        WebView screen = open(passbook()).recreate().get();
        assertEquals("View Passbook", screen.getActionBar().getTitle());
        assertEquals(URL, shadowOf(page(screen)).getLastLoadedUrl());
    }
}
