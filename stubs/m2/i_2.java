// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner base: it keeps its unit id, size, the request it loaded and whether it is paused. */
public class i_2 extends FrameLayout {
  public String adUnitId;
  public f_2 adSize;
  public e_2 request;
  public boolean paused;
  public boolean destroyed;

  public i_2(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(f_2 adSize) {
    this.adSize = adSize;
  }

  /** Loads an ad; the size and the unit id must be set first. */
  public void b(e_2 request) {
    if (adSize == null || adUnitId == null) {
      throw new IllegalStateException("The ad size and ad unit ID must be set before loading.");
    }
    this.request = request;
  }

  public void c() {
    paused = true;
  }

  public void d() {
    paused = false;
  }

  public void a() {
    destroyed = true;
    removeAllViews();
  }
}
