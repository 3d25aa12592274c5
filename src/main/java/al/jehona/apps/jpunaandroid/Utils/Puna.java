/*
 * Public integer constants AVARI, MONITORIM and REMONT, valued 100, 200 and 300.
 */
package al.jehona.apps.jpunaandroid.Utils;

public class Puna {
    public static final int AVARI = 100;
    public static final int MONITORIM = 200;
    public static final int REMONT = 300;
}
