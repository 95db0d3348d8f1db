package listeners;

import android.app.Activity;

/**
 * Yes in the exit menu item's dialog: it leaves the app.
 */
public class ExitMenuListener extends ExitDialogYesListener {
  public ExitMenuListener(Activity activity) {
    super(activity);
  }
}
