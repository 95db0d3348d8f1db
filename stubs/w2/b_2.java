// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package w2;

import m2.j_2;

/** Hears how an interstitial load ended: the ad, or the error. */
public interface b_2 {
  void n(Object ad);

  void k(j_2 error);
}
