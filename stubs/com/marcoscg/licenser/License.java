// Stand-in for Licenser 1.0.x's License (com.marcoscg.licenser): the licence constants and the
// notice printed under each licence's section (its name and the address of its official text).
package com.marcoscg.licenser;

public class License {
    public static final int APACHE = 0;
    public static final int MIT = 1;

    public static String getApacheLicense() {
        return "Apache License 2.0\nhttps://www.apache.org/licenses/LICENSE-2.0";
    }

    public static String getMITLicense() {
        return "MIT License\nhttps://opensource.org/licenses/MIT";
    }

    public static String getGNULicense() {
        return "GNU General Public License v3.0\nhttps://www.gnu.org/licenses/gpl-3.0.html";
    }
}
