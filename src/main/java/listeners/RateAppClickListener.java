package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate This App": marks the app rated, so back at the start of history asks "Exit now?" from then
 * on, and opens the app's store page.
 */
public class RateAppClickListener implements DialogInterface.OnClickListener {
  private final Activity activity;
  private final SharedPreferences prefs;

  public RateAppClickListener(Activity activity, SharedPreferences prefs) {
    this.activity = activity;
    this.prefs = prefs;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    prefs.edit().putBoolean("rated", true).apply();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
    activity.startActivity(intent);
  }
}
