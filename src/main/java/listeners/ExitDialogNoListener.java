package listeners;

import android.app.Activity;

/**
 * The rating dialog's Exit button: it leaves the app.
 */
public class ExitDialogNoListener extends ExitDialogYesListener {
  public ExitDialogNoListener(Activity activity) {
    super(activity);
  }
}
