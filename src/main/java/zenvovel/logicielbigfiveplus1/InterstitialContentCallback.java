package zenvovel.logicielbigfiveplus1;

import android.util.Log;

import m2.j_2;
import m2.l_2;

/**
 * Once the held interstitial is dismissed or fails to show, the activity holds it no more, so the
 * next maybeShowAd loads a fresh one.
 */
public final class InterstitialContentCallback extends l_2 {
  private final Big5OLevelGeographyNotes activity;

  public InterstitialContentCallback(Big5OLevelGeographyNotes activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    Log.d("TAG", "The ad was dismissed.");
    activity.interstitialAd = null;
  }

  @Override
  public void b(j_2 adError) {
    Log.d("TAG", "The ad failed to show: " + adError);
    activity.interstitialAd = null;
  }
}
