// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

import android.content.Context;

/** The banner view. */
public final class g_2 extends i_2 {
  public g_2(Context context) {
    super(context);
  }
}
