// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package m2;

/** An ad size in dp; {@link #d} marks it adaptive. */
public final class f_2 {
  public static final f_2 q = new f_2(320, 50);
  public final int a;
  public final int b;
  public boolean d;

  public f_2(int width, int height) {
    a = width;
    b = height;
  }
}
