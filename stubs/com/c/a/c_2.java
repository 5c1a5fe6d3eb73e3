// Stand-in for Licenser 1.0.x (com.marcoscg.licenser, obfuscated here as com.c.a.c_2): keeps the
// libraries added, one list per licence (a Apache, b MIT, c GNU), the HTML being built (d, which
// its user closes with "</body></html>") and the section title (e).
package com.c.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<a_2> a = new ArrayList<>();
    public final List<a_2> b = new ArrayList<>();
    public final List<a_2> c = new ArrayList<>();
    public final StringBuilder d = new StringBuilder("<html><body>");
    public String e;

    public c_2 a(a_2 library) {
        (library.c == b_2.a ? a : library.c == b_2.b ? b : c).add(library);
        return this;
    }
}
