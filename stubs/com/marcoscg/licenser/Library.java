// Stand-in for Licenser 1.0.x's Library (com.marcoscg.licenser): a title, an address and a licence
// (one of License's constants).
package com.marcoscg.licenser;

public class Library {
    public String title;
    public String url;
    public int license;

    public Library(String title, String url, int license) {
        this.title = title;
        this.url = url;
        this.license = license;
    }
}
