// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

/** An ad request, made by its builder. */
public final class e_2 {
  public e_2(a_2 builder) {
  }

  public static final class a_2 {
  }
}
