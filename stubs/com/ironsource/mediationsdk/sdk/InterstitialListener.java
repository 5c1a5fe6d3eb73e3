// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated name the callers use:
// com.ironsource.c.f.k = sdk.InterstitialListener. c(): ready, c(error): load failed, d(): opened,
// e(): closed, f(): show succeeded, d(error): show failed, g(): clicked.
package com.ironsource.c.f;

import com.ironsource.c.d.b_2;

public interface k {
    void c();

    void c(b_2 error);

    void d();

    void e();

    void f();

    void d(b_2 error);

    void g();
}
