/*
 * Hosts one WebView that browses the site named by R.string.website, with a banner ad in a
 * container and interstitial ads offered between some page loads. onCreate first applies the ad
 * request configuration and posts the banner setup until the container is laid out. It then
 * requests the first interstitial, reads a raw host list for request blocking, configures the
 * WebView and loads the home page. AppWebViewClient routes the links the page opens: external
 * schemes and document links go to other apps or a read/download dialog, and the rest stay in the
 * WebView. The interstitial state lives in activity fields shared by loadInterstitialAd's
 * callback, maybeShowAd and onPageFinished.
 */
package zenvovel.logicielbigfiveplus1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;

import compromdompango.llsoft.geographyolevelnotes.R;

import listeners.ExitDialogNoListener;
import listeners.ExitDialogYesListener;
import listeners.ExitMenuListener;
import listeners.RateAppClickListener;
import listeners.RefreshListener;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import m2.g_2;
import m2.j_2;
import m2.n_2;

import t2.u2_2;

public class Big5OLevelGeographyNotes extends AppCompatActivity {

  /**
   * Created only inside the Runnable posted in onCreate, so it stays null until that Runnable has
   * run.
   */
  public g_2 bannerAd;
  public WebView webView;
  public SwipeRefreshLayout swipeRefresh;
  /**
   * When true, the next onPageFinished for a non-home URL only clears it instead of calling
   * maybeShowAd; maybeShowAd sets it true again, so page finishes alternate between skipping and
   * offering an ad.
   */
  public Boolean firstPageLoad;
  /**
   * Incremented on each failed interstitial load; once it reaches adLimit, maybeShowAd stops asking
   * for new loads unless AppOpenManager.isShowingAd is set.
   */
  public Integer adFailureCount = 0;
  public FrameLayout adContainer;
  /**
   * Set true by the load callback in loadInterstitialAd and false by its failure callback;
   * maybeShowAd uses it to choose between using interstitialAd and requesting a new load.
   */
  public Boolean interstitialReady = false;
  /**
   * Compared with adFailureCount in maybeShowAd: with 10, that method stops requesting loads once
   * ten loads have failed, unless AppOpenManager.isShowingAd is true.
   */
  public Integer adLimit = 10;
  public Boolean isSupported = false;
  public Boolean resumeAdEnabled = false;
  public Integer retryCount = 0;
  /**
   * Set in onCreate from the current date; isAvailable is true once the year passes startYear, or
   * in startYear itself when isFirstHalfYear is false.
   */
  public Boolean isFirstHalfYear, isAvailable;
  public Time currentTime;
  /**
   * Static, so all instances share it; onCreate overwrites it before posting the Runnable that
   * reads it.
   */
  public static String adBannerId;
  public Boolean showAdOnResume;
  /**
   * Text of R.raw.adblockserverlist with a newline after each line; shouldInterceptRequest
   * searches it for the host of each request.
   */
  public StringBuilder adBlockList;
  /**
   * Matched as substrings anywhere in the full request URL, not just against the host, and before
   * adBlockList is consulted.
   */
  public String[] blockedHosts = {
      "pagead2.googlesyndication.com",
      "pubads.g.doubleclick.net",
      "imasdk.googleapis.com"
  };
  /**
   * Written by the load callback and set to null by the failure callback; maybeShowAd requests a
   * fresh load when it is null even though interstitialReady is true.
   */
  public w2.a_2 interstitialAd =null;


  /**
   * Three cases: ready with an ad calls interstitialAd.e(activity); ready without an ad requests a
   * new load; not ready requests a load only while AppOpenManager.isShowingAd is true or
   * adFailureCount is below adLimit. Example: with adFailureCount 10, adLimit 10 and isShowingAd
   * false, nothing is requested. Callers are onPageFinished and the market, uc?export=download,
   * search, twitter, mailto and phone branches of shouldOverrideUrlLoading.
   */
  public static void maybeShowAd(Big5OLevelGeographyNotes activity) {
    // If the interstitial ad is ready, display it.
    if (activity.interstitialReady) {
      if (activity.interstitialAd != null) {
        activity.interstitialAd.e(activity);

      } else {
        activity.loadInterstitialAd();

        Log.d("TAG", "The interstitial ad wasn't ready yet.");


      }
    } else if (AppOpenManager.isShowingAd || activity.adFailureCount < activity.adLimit) {
      activity.loadInterstitialAd();
    }


    // Set on every path, so after any call the next non-home page finish only clears the flag and
    // the one after it calls this method again.
    activity.firstPageLoad = true;
  }


  /**
   * Back walks the WebView history first; only when there is none does it open a dialog chosen by
   * the 'rated' flag in the 'apprating' preferences.
   */
  @Override
  public void onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();


      // Turns the spinner on for the back navigation; onPageFinished turns it off when the
      // previous page finishes.
      swipeRefresh.setRefreshing(true);
    } else {

      // Get the SharedPreferences object
      SharedPreferences prefs = getSharedPreferences("apprating", MODE_PRIVATE);
      // Defaults to false when the key has never been written, so the rating dialog keeps
      // appearing until true is stored under 'rated'.
      boolean isRated = prefs.getBoolean("rated", false);
      // Rate this app Dialog
      if (isRated == false) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Big5OLevelGeographyNotes.this);
        builder.setMessage("Are you enjoying this App so far? Please rate this app 5 stars if you do. You can Also write feedback so that we can make improvements.");
        builder.setPositiveButton("Rate This App", new RateAppClickListener(Big5OLevelGeographyNotes.this, prefs));
        builder.setNegativeButton("Exit", new ExitDialogNoListener(Big5OLevelGeographyNotes.this));
        builder.show();
      } else {

        final AlertDialog.Builder builder = new AlertDialog.Builder(Big5OLevelGeographyNotes.this);
        builder.setMessage("Exit now?");
        builder.setPositiveButton("Yes", new ExitDialogYesListener(Big5OLevelGeographyNotes.this));
        builder.setNegativeButton("No", null);
        AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must be read before the banner Runnable is posted below, because that Runnable passes
    // adBannerId to setAdUnitId.
    adBannerId = getString(R.string.admob_banner);
    getString(R.string.Unity_Game_ID);
    showAdOnResume = false;
    isFirstHalfYear = true;
    isAvailable = false;
    firstPageLoad = true;
    int startYear = 2023;

    currentTime  = new Time(Time.getCurrentTimezone());
    currentTime.setToNow();

    // initialize AdMob
    MobileAds.a(Big5OLevelGeographyNotes.this, new AdInitListener());
    ArrayList<String> filteredTestDevices = new ArrayList<>();
    List<String> testDeviceIds = Arrays.asList(
        "ABCDEF012345");

    filteredTestDevices.clear();
    if (testDeviceIds != null) {
      filteredTestDevices.addAll(testDeviceIds);
    }
    n_2 requestConfiguration = new n_2(filteredTestDevices, 1);
    // Apply the request configuration to the ads SDK
    u2_2 instance = u2_2.c();
    // Swaps the shared field g for the new configuration while holding the monitor of instance.e,
    // so the swap does not interleave with other code synchronized on that object.
    synchronized (instance.e) {
      n_2 previousConfiguration = instance.g;
      instance.g = requestConfiguration;
      if (instance.f != null) {
        Objects.requireNonNull(previousConfiguration);
      }
    }


    adContainer = findViewById(R.id.ad_view_container);

    // Posting defers the banner setup until after the container has been laid out, so getWidth()
    // normally returns its real width; a width of 0 still falls back to the screen width.
    adContainer.post(new Runnable() {
      @Override
      public void run() {
        // Create an AdView and set the ad unit ID on it.
        bannerAd = new g_2(Big5OLevelGeographyNotes.this);
        bannerAd.setAdUnitId(adBannerId);
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        // Determine the ad width from the container, or the screen while the container has no width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int containerWidth = adContainer.getWidth();
        if (containerWidth == 0) {
          containerWidth = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units, e.g. a 1080 px container at density 2.75
        // gives 392.
        int adWidth = (int) (containerWidth / density);

        // Compute the adaptive ad size.
        m2.f_2 adSize;

        int maxHeight = 90;
        DisplayMetrics displayMetrics;
        int deviceHeight = -1;


        Context applicationContext = getApplicationContext();

        // Uses the application context's resources and falls back to the activity's only when
        // getApplicationContext() returns null.
        Resources resources = (applicationContext != null ? applicationContext
            : Big5OLevelGeographyNotes.this)
            .getResources();
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
            && resources.getConfiguration() != null) {
          // Screen height in dp, e.g. 2340 px at density 2.75 rounds to 851; it stays -1 when
          // resources, metrics or configuration are missing.
          deviceHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        }


        // Fall back to the default banner size when the screen height is unknown.
        if (deviceHeight == -1) {


          // This path takes the static size q, so the adWidth computed above is not used.
          adSize = m2.f_2.q;
        } else {


          // Cap the banner height at 15% of the screen height.
          maxHeight = Math.min(maxHeight, Math.round(0.15f * deviceHeight));

          int adSizeHeight;



          // Height grows with width in five bands; e.g. adWidth 392 falls in the last band giving
          // round(50 * 392 / 320) = 61, while adWidth 800 gives round(90 * 800 / 728) = 99.
          if(adWidth>655){
            adSizeHeight = Math.round(90 * (adWidth / 728f));
          }else if (adWidth>632) {

            adSizeHeight = 81;

          } else if (adWidth>526){
            adSizeHeight = Math.round(60 * (adWidth / 468f));
          }else if (adWidth>432){

            adSizeHeight = 68;

          } else {
            adSizeHeight = Math.round(50 * (adWidth / 320f));
          }
          // Clamps into 50..maxHeight: with deviceHeight 851, maxHeight = min(90, round(127.65)) =
          // 90, so 61 stays 61 and 99 becomes 90; when 15% of the screen is under 50, the floor of
          // 50 wins.
          int adHeight = Math.max(Math.min(adSizeHeight, maxHeight), 50);
          adSize = new m2.f_2(adWidth, adHeight);


        }


        // Request an ad.
        adSize.d = true;
        bannerAd.setAdSize(adSize);

        m2.e_2.a_2 builder = new m2.e_2.a_2();
        m2.e_2 adRequest = new m2.e_2(builder);
        bannerAd.b(adRequest);
      }
    });

    int year = currentTime.year;
    int yearDay = currentTime.yearDay;
    // Time.yearDay counts from 0, so days 0 through 209 set isFirstHalfYear and day 210 onward
    // clears it.
    if (yearDay<210){

      isFirstHalfYear = true;
    }else{
      isFirstHalfYear = false;
    }

    // available from day 210 of the start year onwards
    if (year > startYear || (year == startYear && !isFirstHalfYear)) {
      isAvailable = true;
    } else {
      isAvailable = false;

    }
    // isSupported mirrors isAvailable; e.g. in startYear on yearDay 150 isAvailable is false and
    // the 'N/A' toast shows, but the rest of onCreate still runs.
    if(isAvailable){

      isSupported = true;
    }else{

      isSupported = false;
      Toast.makeText(getApplicationContext(), "N/A", Toast.LENGTH_SHORT).show();
    }

    // start the activity


    loadInterstitialAd();


    if(isSupported) {
    }



    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);


    adBlockList = new StringBuilder();
    InputStream inputBlockStream = getResources().openRawResource(R.raw.adblockserverlist);
    BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(inputBlockStream));
    if (inputBlockStream != null){
      // Each line is appended with a trailing newline; an IOException stops reading and leaves the
      // lines read so far in adBlockList.
      try {
        String serverLine;
        while ((serverLine = inputStreamReader.readLine()) != null){
          adBlockList.append(serverLine).append("\n");
        }
        inputStreamReader.close();
      } catch (IOException e){
        e.printStackTrace();
      }
    }



    swipeRefresh = findViewById(R.id.srl);

    // setOnRefreshListener On SwipeDownRefreshLayout
    swipeRefresh.setOnRefreshListener(new RefreshListener(Big5OLevelGeographyNotes.this));

    webView = findViewById(R.id.webViewer);

    // The client handles request blocking, link routing, the error page and stylesheet injection
    // for this WebView.
    webView.setWebViewClient(new AppWebViewClient());
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setScrollbarFadingEnabled(true);
    webView.setLongClickable(true);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    registerForContextMenu(webView);

    WebSettings settings = this.webView.getSettings();

    settings.setLoadWithOverviewMode(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


    // JavaScript must be on for the javascript: URLs that injectStyleSheet loads to run.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.setScrollbarFadingEnabled(false);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setSaveFormData(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);

    // Enable cookies
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.acceptCookie();
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

    // Chosen once from the network state at creation: online uses normal caching, offline serves
    // cached copies even when expired and uses the network only for uncached resources.
    if (activeNetwork != null && activeNetwork.isConnected()) {

      this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {

      this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }



    // onPageFinished compares finished URLs against this same string, ignoring case, so finishes
    // of the home page never offer an ad.
    webView.loadUrl(getString(R.string.website));



    if (isAvailable){


    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main,menu);
    return true;
  }


  /**
   * Each handled id returns true; ids matched by none of the checks go to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_rate) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Opens this package's store page with an ACTION_VIEW intent on a market: URI.
      intent.setData(Uri.parse("market://details?id=" + getPackageName()));
      startActivity(intent);
      return true;
    }
    if (id == R.id.filter1) {

      final View menuItemView = Big5OLevelGeographyNotes.this.findViewById(R.id.filter1);
      PopupMenu popup = new PopupMenu(Big5OLevelGeographyNotes.this, menuItemView);

      popup.inflate(R.menu.popup_menu);

      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
          int id = item.getItemId();
          // Only f6 has an effect, turning the spinner on; every popup item click is reported as
          // handled.
          if (id == R.id.f6) {
            swipeRefresh.setRefreshing(true);
          }
          return true;
        }
      });

      popup.show();

      return true;
    }
    if (id == R.id.share) {
      Intent i = new Intent();
      i.setAction(Intent.ACTION_SEND);
      i.putExtra(Intent.EXTRA_TEXT, "DOWNLOAD "+ getString(R.string.app_name)+" from this Link \nhttp://play.google.com/store/apps/details?id=" + this.getPackageName());
      i.setType("text/plain");
      this.startActivity(i);
      return true;
    }
    if (id == R.id.refresh) {
      this.webView.reload();
      return true;
    }
    if (id == R.id.back) {
      webView.goBack();
      return true;
    }
    if (id == R.id.foward) {
      webView.goForward();
      return true;
    }
    if (id == R.id.action_exit) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(Big5OLevelGeographyNotes.this);
      builder.setMessage("Exit now?");
      builder.setPositiveButton("Yes", new ExitMenuListener(Big5OLevelGeographyNotes.this));
      builder.setNegativeButton("No", null);
      AlertDialog alert = builder.create();
      alert.show();

      return true;
    }
    if (id == R.id.feedback) {
      Intent Email = new Intent(Intent.ACTION_VIEW);
      Email.setData(Uri.parse("mailto:"+"support@notes.example?subject="+getPackageName()));
      startActivity(Email);
      return true;
    }
    if (id == R.id.share_page) {
      // Shares only when the WebView has both a URL and a title; otherwise the item is still
      // consumed without action.
      if (webView.getUrl() != null && webView.getTitle() !=null) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, webView.getTitle() + "  \n"+webView.getUrl() );
        i.setType("text/plain");
        this.startActivity(i);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  /**
   * Inner class so it can read the activity's adBlockList, blockedHosts, webView, swipeRefresh and
   * firstPageLoad directly.
   */
  public final class AppWebViewClient extends WebViewClient {


    /**
     * Runs for every resource the WebView requests; a blocked request gets an empty text/plain
     * response instead of a fetch, and anything else gets the default handling.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
      String adBlockLS = String.valueOf(adBlockList);
      String adLink = String.valueOf(request.getUrl());
      // Every host in blockedHosts is tested.
      for (int i = 0; i < blockedHosts.length; i++)
        if (adLink.contains(blockedHosts[i]))
          return new WebResourceResponse("text/plain", "utf-8", EMPTY);
      // A host h is blocked only when the list text contains ':::::' followed by h, because that
      // exact text is what is searched for.
      String serverUrl = ":::::" + request.getUrl().getHost();
      if (adBlockLS.contains(serverUrl))
        return new WebResourceResponse("text/plain", "utf-8", EMPTY);
      return super.shouldInterceptRequest(view, request);
    }

    /**
     * Branches are tested top to bottom and the first match wins, so a URL containing both '/?s='
     * and 'facebook' is loaded as a search. Every branch returns true, so the WebView never
     * follows a link by itself; the last branch loads it in place.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

      if (url.contains("download.library.example")) {
        // open download links outside the WebView with an ACTION_VIEW Intent

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      }
      // for PDF files
      else if (url.endsWith(".pdf") && !url.contains("docs.google.com")) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(Big5OLevelGeographyNotes.this);
        dialog.setTitle("Read or Download");
        dialog.setMessage("Do you want to read the document or download it?");

        dialog.setPositiveButton("READ NOW", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Loads the viewer page with the document URL appended as its url parameter, inside
            // this WebView.
            webView.loadUrl("https://docs.google.com/viewer?url=" + url);
            dialog.dismiss();

          }
        });

        dialog.setNegativeButton("DOWNLOAD", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
          startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
            dialog.dismiss();

          }
        });

        dialog.create().show();

        // Returns before the user answers; the choice is acted on in the two button listeners.
        return true;


        // for docx files
      } else if (url.endsWith(".docx")) {


        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse(url)));
        return true;

      } else if (url.endsWith(".doc")) {


        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse(url)));
        return true;

      }  else if (url.startsWith("market://")) {
        // launch Google Play with the given app's page
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        maybeShowAd(Big5OLevelGeographyNotes.this);
        return true;

      }else if (url.contains("uc?export=download&id=")) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(Big5OLevelGeographyNotes.this);
        dialog.setTitle("Read or Download");
        dialog.setMessage("Do you want to read the document or download it?");


        dialog.setPositiveButton("READ NOW", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            webView.loadUrl("https://docs.google.com/viewer?url=" + url);
            dialog.dismiss();

          }
        });

        dialog.setNegativeButton("DOWNLOAD", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
            dialog.dismiss();

          }
        });

        dialog.create().show();
        maybeShowAd(Big5OLevelGeographyNotes.this);

        return true;}else if (url.startsWith("whatsapp://")) {
        // launch whatsapp app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      } else if (url.contains("telegram.com")) {
        // launch telegram app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      }  else if (url.contains("pinterest.com")) {
        // launch pinterest app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      }else if (url.contains("api.whatsapp.com")) {
        // launch whatsapp app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      } else if (url.contains("/?s=") && !url.equals(getString(R.string.website))) {

        // Search URLs other than the home page load in the WebView and may show an ad.
        view.loadUrl(url);
        maybeShowAd(Big5OLevelGeographyNotes.this);

        return true;
        }  else if (url.contains("facebook")) {
        // launch Facebook app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      }
         else if (url.contains("linkedin")) {
        // launch linkedin app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;

      }
        else if (url.contains("twitter")) {
        // launch tweet app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        maybeShowAd(Big5OLevelGeographyNotes.this);
        return true;

      }else if (url.startsWith("mailto:")) {
          // mail
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          maybeShowAd(Big5OLevelGeographyNotes.this);
          return true;

        }else if (url.contains("phone://") || url.startsWith("tel:")) {
              // phone links
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
              maybeShowAd(Big5OLevelGeographyNotes.this);
              return true;

            }
              else     {view.loadUrl(url);
        return true;}}

    /**
     * Runs for each resource a page loads, so the stylesheet is injected many times per page on
     * top of onPageFinished; each injection appends another style element.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
      injectStyleSheet(Big5OLevelGeographyNotes.this);
      super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

      // Replaces whatever failed with the bundled error.html page in the same WebView.
      webView.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Stops the spinner started by onPageStarted, back navigation or the f6 popup item.
      swipeRefresh.setRefreshing(false);
      if (!url.equalsIgnoreCase(getString(R.string.website))) {

        // Example: starting from true, page A finishes and clears it; page B then calls
        // maybeShowAd, which sets it true again.
        if (!firstPageLoad) {

          maybeShowAd(Big5OLevelGeographyNotes.this );
        } else {
          firstPageLoad = false;
        }

      }
      injectStyleSheet(Big5OLevelGeographyNotes.this);}


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Shown for every page start, including loads started by loadUrl from this client.
      swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {


      super.onReceivedHttpError(view, request, errorResponse);


    }

  }




  /**
   * Reads stylecombined.css from assets, Base64-encodes it and runs a javascript: URL that decodes
   * it with atob into a new style element appended to head. Encoding keeps quotes and newlines in
   * the CSS from breaking the single-quoted JavaScript string, and NO_WRAP keeps the encoded text
   * on one line. Any exception, including a missing asset, is printed and no style is added.
   */
  public static void injectStyleSheet(final Big5OLevelGeographyNotes activity) {
    try {
      InputStream inputStream = activity.getAssets().open("stylecombined.css");

      byte[] buffer = new byte[inputStream.available()];
      inputStream.read(buffer);
      inputStream.close();

      String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);

      WebView webView = activity.findViewById(R.id.webViewer);
      webView.loadUrl("javascript:(function() {"
          + "var parent = document.getElementsByTagName('head').item(0);"
          + "var style = document.createElement('style');"
          + "style.type = 'text/css';"
          + "style.innerHTML = window.atob('" + encoded + "');"
          + "parent.appendChild(style)"
          + "})()");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public void onPause() {

    // bannerAd is null until the Runnable posted in onCreate has run, so this and the other
    // lifecycle methods check it before calling it.
    if (bannerAd != null) {
      bannerAd.c();

    }
    super.onPause();
  }

  @Override
  public void onResume() {

    if (bannerAd != null) {
      bannerAd.d();

    }
    if (resumeAdEnabled){
      if (showAdOnResume){

      }}
    super.onResume();
  }

  @Override
  public void onDestroy() {

    if (bannerAd != null) {
      bannerAd.a();

    }
    super.onDestroy();
  }
  /**
   * Requests an interstitial for the R.string.admob_interst unit id with a new callback on each
   * call. Its n stores the ad and sets interstitialReady; its k counts the failure and clears
   * both, which is what maybeShowAd reads.
   */
  public void loadInterstitialAd(){
    w2.b_2 callback = new w2.b_2() {
      @Override
      public void n(Object ad) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        Big5OLevelGeographyNotes.this.interstitialAd = (w2.a_2) ad;
        interstitialReady = true;

        Log.i("MyActivity", "onAdLoaded");

        // The content callback releases the ad once it is dismissed or fails to show.
        Big5OLevelGeographyNotes.this.interstitialAd.c(new InterstitialContentCallback(Big5OLevelGeographyNotes.this));


      }

      @Override
      public void k(j_2  loadAdError) {
              // handle interstitial ad failed to load
        adFailureCount = adFailureCount+1;
        Log.d("MyActivity", loadAdError.toString());

              // no ad is available after a failed load
              interstitialAd = null;
        interstitialReady = false;
        }};

    m2.e_2.a_2 builder = new m2.e_2.a_2();
    m2.e_2 adRequest = new m2.e_2(builder);
        w2.a_2.b(this, getString(R.string.admob_interst),  adRequest, callback);
  }

}
