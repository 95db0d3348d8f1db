// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

/** Hears what becomes of a full-screen ad: shown, dismissed, failed to show. */
public abstract class l_2 {
  public void c() {
  }

  public void a() {
  }

  public void b(j_2 error) {
  }
}
