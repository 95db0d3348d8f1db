// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package u3;

public final class m30 {
  public static final nm1 b = new nm1();
}
