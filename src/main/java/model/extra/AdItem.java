package model.extra;

/** An in-house ad app, built by Splash from AppConfigResponse.AppEntry and kept in AdCache.apps. */
public class AdItem {
    /** Name, short description, package id, logo URL. */
    public String a, b, c, d;
    /** Large image URL. */
    public String e;
    /** Install button text. */
    public String f;
    /** Sponsor link ("" = none). */
    public String g;
    public String h;
    public int i;

    public AdItem(String a, String b, String c, String d, String e, String f, String g, String h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
