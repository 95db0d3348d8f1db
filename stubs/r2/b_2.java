// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package r2;

/** Hears that the SDK has started. */
public interface b_2 {
  void a();
}
