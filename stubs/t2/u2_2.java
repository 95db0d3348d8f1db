// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package t2;

import java.util.ArrayList;

import m2.n_2;

/** The SDK's one state: {@link #e} guards it, {@link #f} is null until started. */
public final class u2_2 {
  private static final u2_2 instance = new u2_2();
  public final Object e = new Object();
  public Object f;
  public n_2 g = new n_2(new ArrayList<String>(), -1);

  public static u2_2 c() {
    return instance;
  }
}
