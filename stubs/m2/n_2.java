// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

import java.util.List;

/** A request configuration: the test device ids and a treatment tag (-1 unspecified). */
public final class n_2 {
  public final List<String> a;
  public final int b;

  public n_2(List<String> testDeviceIds, int tag) {
    a = testDeviceIds;
    b = tag;
  }
}
