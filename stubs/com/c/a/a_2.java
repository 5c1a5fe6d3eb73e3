// Stand-in for Licenser 1.0.x's Library (com.marcoscg.licenser, obfuscated here as com.c.a.a_2):
// a = title, b = address, c = licence (one of b_2's constants).
package com.c.a;

public class a_2 {
    public String a;
    public String b;
    public int c;

    public a_2(String title, String url, int license) {
        a = title;
        b = url;
        c = license;
    }
}
