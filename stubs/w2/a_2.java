// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package w2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import m2.e_2;
import m2.j_2;
import m2.l_2;

/** An interstitial: loaded blank when the device is online, failed with a network error when not. */
public class a_2 {
  public static final int ERROR_CODE_NETWORK_ERROR = 2;
  private l_2 callback;

  public static void b(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
    ConnectivityManager connectivity =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    if (network != null && network.isConnected()) {
      loadCallback.n(new a_2());
    } else {
      loadCallback.k(new j_2(ERROR_CODE_NETWORK_ERROR, "Network error."));
    }
  }

  public void c(l_2 callback) {
    this.callback = callback;
  }

  /** Shows the ad: nothing is drawn, the callback hears it shown, then dismissed. */
  public void e(Activity activity) {
    if (callback != null) {
      callback.c();
      callback.a();
    }
  }
}
