package zenvovel.logicielbigfiveplus1;

/**
 * Set while an app-open ad is on screen; maybeShowAd then loads interstitials past the failure
 * limit.
 */
public final class AppOpenManager {
  public static boolean isShowingAd = false;
}
