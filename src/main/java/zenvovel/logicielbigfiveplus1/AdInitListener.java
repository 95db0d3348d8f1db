/*
 * Supplies an implementation of b_2 whose a() callback does nothing.
 */
package zenvovel.logicielbigfiveplus1;

import r2.b_2;

public final class AdInitListener implements b_2 {
  @Override
  public final void a() {
  }
}
