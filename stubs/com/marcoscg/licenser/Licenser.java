// Stand-in for Licenser 1.0.x (com.marcoscg.licenser): keeps the libraries added, one list per
// licence, the HTML being built (which its user closes with "</body></html>") and the section
// title.
package com.marcoscg.licenser;

import java.util.ArrayList;
import java.util.List;

public class Licenser {
    public final List<Library> apacheLibraries = new ArrayList<>();
    public final List<Library> mitLibraries = new ArrayList<>();
    public final List<Library> gnuLibraries = new ArrayList<>();
    public final StringBuilder stringBuilder = new StringBuilder("<html><body>");
    public String noticeTitle;

    public Licenser setLibrary(Library library) {
        (library.license == License.APACHE ? apacheLibraries : library.license == License.MIT ? mitLibraries : gnuLibraries).add(library);
        return this;
    }
}
