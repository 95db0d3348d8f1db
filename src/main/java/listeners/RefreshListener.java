package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import zenvovel.logicielbigfiveplus1.Big5OLevelGeographyNotes;

/**
 * A pull reloads the current page; onPageFinished stops the spinner.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final Big5OLevelGeographyNotes activity;

  public RefreshListener(Big5OLevelGeographyNotes activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.webView.reload();
  }
}
