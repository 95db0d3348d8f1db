/*
 * Finishes the activity it was built with when any button of its dialog is clicked, whatever
 * button index arrives.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A dialog button that leaves the app.
 */
public class ExitDialogYesListener implements DialogInterface.OnClickListener {
  private final Activity activity;

  public ExitDialogYesListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
