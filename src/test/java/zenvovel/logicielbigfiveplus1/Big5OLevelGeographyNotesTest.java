/*
 * Runs the notes activity under Robolectric and checks what it visibly does: start-up toast and
 * cache mode, ads setup, banner sizing and lifecycle, interstitial loading and failure counting,
 * WebViewClient interception and routing, the back chain from history to rating to exit, the menu
 * and pull-to-refresh. Each test starts a fresh activity through launch and reads results through
 * shadows. Static state outlives a test, so the SDK configuration and AppOpenManager.isShowingAd
 * are set inside the tests that need them.
 */
package zenvovel.logicielbigfiveplus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import compromdompango.llsoft.geographyolevelnotes.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import m2.g_2;
import m2.n_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import t2.u2_2;

@RunWith(RobolectricTestRunner.class)
public class Big5OLevelGeographyNotesTest {
  /**
   * Address the activity is expected to load first; page URLs in the tests are built on it.
   */
  private static final String HOME = "https://notes.example/";

  /**
   * Setup takes the activity through create, start and resume; draining the main looper afterwards
   * lets work posted during setup run before any assertion.
   */
  private static ActivityController<Big5OLevelGeographyNotes> launch(boolean online) {
    if (!online) {
      ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      // A null active network makes w2.a_2.b fail with a network error, which is where the failure
      // counts below come from.
      shadowOf(connectivity).setActiveNetworkInfo(null);
    }
    ActivityController<Big5OLevelGeographyNotes> controller =
        Robolectric.buildActivity(Big5OLevelGeographyNotes.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  private static Big5OLevelGeographyNotes start(boolean online) {
    return launch(online).get();
  }

  private static ShadowWebView web(Big5OLevelGeographyNotes activity) {
    return shadowOf(activity.webView);
  }

  private static WebViewClient client(Big5OLevelGeographyNotes activity) {
    return web(activity).getWebViewClient();
  }

  private static AlertDialog latestDialog() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String message(AlertDialog dialog) {
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  private static void click(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Each call takes one started intent off the queue, so intents are read in start order; null
   * means none is left.
   */
  private static Intent nextStarted(Big5OLevelGeographyNotes activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Every method of the proxy returns the parsed URL, so only getUrl may be called on it; others
   * would throw ClassCastException.
   */
  private static WebResourceRequest request(String url) {
    return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
  }

  @Test
  public void startShowsTheSiteUnderTheToolbarWithCacheModeFromConnectivity() {
    // Robolectric's clock starts in 1970, before day 210 of 2023.
    Big5OLevelGeographyNotes activity = start(true);
    assertEquals("N/A", ShadowToast.getTextOfLatestToast());
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertNotNull(activity.getSupportActionBar());
    assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
    assertEquals(HOME, web(activity).getLastLoadedUrl());
    // Online the WebView keeps the default cache mode; offline it should read from cache first.
    assertEquals(WebSettings.LOAD_DEFAULT, activity.webView.getSettings().getCacheMode());

    SystemClock.setCurrentTimeMillis(1692057600000L); // 2023-08-15
    Big5OLevelGeographyNotes offline = start(false);
    // One toast in all means the start after the clock moved showed none.
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, offline.webView.getSettings().getCacheMode());
  }

  @Test
  public void startSwapsTheTestDevicesIntoTheRequestConfiguration() {
    // Emptying the list first shows that the activity itself adds the id, not an earlier test
    // sharing the singleton.
    u2_2.c().g = new n_2(new ArrayList<String>(), -1);
    start(true);
    // Only MobileAds.a sets f, so non-null shows the SDK was started.
    assertNotNull(u2_2.c().f);
    assertEquals(Collections.singletonList("ABCDEF012345"), u2_2.c().g.a);
  }

  @Test
  @Config(qualifiers = "w700dp-h800dp")
  public void bannerGoesIntoItsContainerWithTheAdaptiveSizeAndFollowsTheLifecycle() {
    ActivityController<Big5OLevelGeographyNotes> controller = launch(true);
    Big5OLevelGeographyNotes activity = controller.get();
    FrameLayout container = activity.findViewById(R.id.ad_view_container);
    g_2 banner = activity.bannerAd;
    assertSame(banner, container.getChildAt(0));
    assertEquals(activity.getString(R.string.admob_banner), banner.adUnitId);
    // i_2.b throws unless size and unit id are set, so a stored request shows they came first.
    assertNotNull(banner.request);
    // 700 dp wide: round(90 * 700 / 728) = 87 dp high, under the 90 dp cap.
    assertEquals(700, banner.adSize.a);
    assertEquals(87, banner.adSize.b);
    assertTrue(banner.adSize.d);

    // Pause must reach the banner's c, resume its d, and destroy its a.
    controller.pause();
    assertTrue(banner.paused);
    controller.resume();
    assertFalse(banner.paused);
    controller.pause().stop().destroy();
    assertTrue(banner.destroyed);
  }

  @Test
  public void interstitialIsHeldShownReleasedAndLoadedAgain() {
    Big5OLevelGeographyNotes activity = start(true);
    assertTrue(activity.interstitialReady);
    assertNotNull(activity.interstitialAd);

    // Showing empties the held slot, so the second call finds none and loads another.
    Big5OLevelGeographyNotes.maybeShowAd(activity);
    assertNull(activity.interstitialAd);
    assertTrue(activity.firstPageLoad);

    Big5OLevelGeographyNotes.maybeShowAd(activity);
    assertNotNull(activity.interstitialAd);
  }

  @Test
  public void failedInterstitialLoadsAreCountedAndStopAtTen() {
    Big5OLevelGeographyNotes activity = start(false);
    assertFalse(activity.interstitialReady);
    assertNull(activity.interstitialAd);
    assertEquals(1, (int) activity.adFailureCount);

    // From one failure, ten calls end at ten, not eleven: once the count is ten, the next call
    // loads nothing.
    for (int i = 0; i < 10; i++) {
      Big5OLevelGeographyNotes.maybeShowAd(activity);
    }
    assertEquals(10, (int) activity.adFailureCount);

    // With an app-open ad on screen the limit is passed over, so one more failed load makes
    // eleven.
    AppOpenManager.isShowingAd = true;
    try {
      Big5OLevelGeographyNotes.maybeShowAd(activity);
    } finally {
      // The flag is static; resetting it here keeps later tests from running with it set.
      AppOpenManager.isShowingAd = false;
    }
    assertEquals(11, (int) activity.adFailureCount);
  }

  @Test
  public void adHostsGetAnEmptyResponseAndOtherRequestsGoOn() throws Exception {
    Big5OLevelGeographyNotes activity = start(true);
    WebViewClient client = client(activity);
    for (String url : new String[] {"https://pagead2.googlesyndication.com/pagead/show_ads.js",
        "https://pubads.g.doubleclick.net/gampad/ads", "https://imasdk.googleapis.com/js/ima3.js",
        "https://adservice.google.com/ddm/fls"}) {
      // A first read of -1 means an empty body, not a missing response; the URL as message names
      // the failing host.
      assertEquals(url, -1, client.shouldInterceptRequest(activity.webView, request(url))
          .getData().read());
    }
    assertNull(client.shouldInterceptRequest(activity.webView, request(HOME + "rivers/")));
  }

  @Test
  public void linksAreRoutedByTheFirstMatchingBranch() {
    Big5OLevelGeographyNotes activity = start(true);
    WebViewClient client = client(activity);

    String facebook = "https://www.facebook.com/notes";
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, facebook));
    Intent external = nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, external.getAction());
    assertEquals(facebook, external.getDataString());

    String pdf = HOME + "climate.pdf";
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, pdf));
    // A PDF link asks first; confirming loads the Google Docs viewer with the PDF address appended
    // as is.
    click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
    assertEquals("https://docs.google.com/viewer?url=" + pdf, web(activity).getLastLoadedUrl());

    String search = HOME + "?s=rivers";
    // Search links and plain pages load in the WebView itself, and the override still returns
    // true.
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, search));
    assertEquals(search, web(activity).getLastLoadedUrl());

    String page = HOME + "rivers/";
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, page));
    assertEquals(page, web(activity).getLastLoadedUrl());
    // Null shows no intent followed the Facebook one, which was already taken off the queue.
    assertNull(nextStarted(activity));
  }

  @Test
  public void pageEventsDriveTheSpinnerTheEveryOtherPageAdAndTheErrorPage() {
    Big5OLevelGeographyNotes activity = start(false);
    WebViewClient client = client(activity);
    client.onPageStarted(activity.webView, HOME + "a/", null);
    assertTrue(activity.swipeRefresh.isRefreshing());

    // Offline, each ad try is one more failed load.
    int[] failuresAfter = {1, 2, 2, 2, 3};
    // Traced: setup leaves one failure, the finishes of b and d add one each, and a, the home page
    // and c add none.
    String[] pages = {HOME + "a/", HOME + "b/", HOME, HOME + "c/", HOME + "d/"};
    for (int i = 0; i < pages.length; i++) {
      client.onPageFinished(activity.webView, pages[i]);
      assertFalse(activity.swipeRefresh.isRefreshing());
      assertEquals(pages[i], failuresAfter[i], (int) activity.adFailureCount);
    }

    // A received error, here code -2, loads the bundled error.html asset.
    client.onReceivedError(activity.webView, -2, "offline", HOME + "e/");
    assertEquals("file:///android_asset/error.html", web(activity).getLastLoadedUrl());
  }

  @Test
  public void styleSheetIsInjectedAsBase64JavaScript() throws Exception {
    Big5OLevelGeographyNotes activity = start(true);
    Big5OLevelGeographyNotes.injectStyleSheet(activity);
    // The asset is read relative to the working directory, so the test must run from the module
    // root.
    String css = Base64.getEncoder()
        .encodeToString(Files.readAllBytes(Paths.get("src/main/assets/stylecombined.css")));
    String script = web(activity).getLastLoadedUrl();
    assertTrue(script.startsWith("javascript:"));
    // The style sheet travels as Base64 inside a javascript: URL and is decoded in the page by
    // window.atob.
    assertTrue(script.contains("window.atob('" + css + "')"));
  }

  @Test
  public void backWalksHistoryThenAsksToRateThenToExit() {
    Big5OLevelGeographyNotes activity = start(true);
    // commit writes at once, so rated is false before the first back press.
    activity.getSharedPreferences("apprating", Context.MODE_PRIVATE).edit().clear().commit();
    web(activity).pushEntryToHistory(HOME);
    web(activity).pushEntryToHistory(HOME + "a/");
    activity.onBackPressed();
    assertEquals(1, web(activity).getGoBackInvocations());
    assertTrue(activity.swipeRefresh.isRefreshing());

    // At the start of history and not rated, back asks for a rating; rating stores rated, opens
    // the store and leaves the activity running.
    activity.onBackPressed();
    AlertDialog rate = latestDialog();
    assertTrue(message(rate).startsWith("Are you enjoying this App"));
    click(rate, DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.getSharedPreferences("apprating", Context.MODE_PRIVATE)
        .getBoolean("rated", false));
    assertEquals("market://details?id=compromdompango.llsoft.geographyolevelnotes",
        nextStarted(activity).getDataString());
    assertFalse(activity.isFinishing());

    // Once rated, the same press asks Exit now? and yes finishes the activity.
    activity.onBackPressed();
    AlertDialog exit = latestDialog();
    assertEquals("Exit now?", message(exit));
    click(exit, DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void menuItemsActOnTheAppAndThePage() {
    Big5OLevelGeographyNotes activity = start(true);
    ShadowWebView web = web(activity);

    shadowOf(activity).clickMenuItem(R.id.action_rate);
    assertEquals("market://details?id=" + activity.getPackageName(),
        nextStarted(activity).getDataString());
    // Sharing the app puts its package name in the text; sharing the page ends the text with the
    // current URL.
    shadowOf(activity).clickMenuItem(R.id.share);
    assertTrue(nextStarted(activity).getStringExtra(Intent.EXTRA_TEXT)
        .contains(activity.getPackageName()));
    shadowOf(activity).clickMenuItem(R.id.share_page);
    assertTrue(nextStarted(activity).getStringExtra(Intent.EXTRA_TEXT).endsWith(HOME));
    shadowOf(activity).clickMenuItem(R.id.feedback);
    assertEquals("support@notes.example",
        MailTo.parse(nextStarted(activity).getDataString()).getTo());

    // Two history entries give back somewhere to go; the shadow counts reload, back and forward
    // once each.
    web.pushEntryToHistory(HOME);
    web.pushEntryToHistory(HOME + "a/");
    shadowOf(activity).clickMenuItem(R.id.refresh);
    shadowOf(activity).clickMenuItem(R.id.back);
    shadowOf(activity).clickMenuItem(R.id.foward);
    assertEquals(1, web.getReloadInvocations());
    assertEquals(1, web.getGoBackInvocations());
    assertEquals(1, web.getGoForwardInvocations());

    shadowOf(activity).clickMenuItem(R.id.filter1);
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    assertTrue(shadowOf(popup).isShowing());
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.f6));
    assertTrue(activity.swipeRefresh.isRefreshing());

    shadowOf(activity).clickMenuItem(R.id.action_exit);
    click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());

    // A fresh WebView has loaded nothing, so sharing the page starts no intent.
    activity.webView = new WebView(activity);
    shadowOf(activity).clickMenuItem(R.id.share_page);
    assertNull(nextStarted(activity));
  }

  @Test
  public void pullToRefreshReloadsThePage() throws Exception {
    Big5OLevelGeographyNotes activity = start(true);
    // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is read
    // by reflection and breaks if the library renames it.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
    assertEquals(1, web(activity).getReloadInvocations());
  }
}
