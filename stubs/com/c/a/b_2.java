// Stand-in for Licenser 1.0.x's License (com.marcoscg.licenser, obfuscated here as com.c.a.b_2):
// the licence constants and the notice printed under each licence's section (its name and the
// address of its official text).
package com.c.a;

public class b_2 {
    public static final int a = 0; // Apache 2.0
    public static final int b = 1; // MIT

    public static String a() {
        return "Apache License 2.0\nhttps://www.apache.org/licenses/LICENSE-2.0";
    }

    public static String b() {
        return "MIT License\nhttps://opensource.org/licenses/MIT";
    }

    public static String c() {
        return "GNU General Public License v3.0\nhttps://www.gnu.org/licenses/gpl-3.0.html";
    }
}
