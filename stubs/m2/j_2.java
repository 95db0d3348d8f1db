// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

/** A load or show error: a code and a message. */
public final class j_2 {
  public final int a;
  public final String b;

  public j_2(int code, String message) {
    a = code;
    b = message;
  }

  @Override
  public String toString() {
    return "AdError{code=" + a + ", message=" + b + "}";
  }
}
