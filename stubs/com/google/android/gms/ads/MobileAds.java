// Plain stand-in for the ads SDK (stubs/, see README): no ad server is reached and nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;

import r2.b_2;
import t2.u2_2;

public class MobileAds {
  /** Starts the SDK: marks it started, then tells the listener. */
  public static void a(Context context, b_2 listener) {
    u2_2.c().f = context.getApplicationContext();
    listener.a();
  }
}
