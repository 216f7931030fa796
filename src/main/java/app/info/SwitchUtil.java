/*
 * Only status 1 counts as on; 0 and every other value read as off.
 */
package app.info;

public class SwitchUtil {

    public static final int SWITCH_ON = 1;

    public static boolean isSwitchOn(int status) {
        return status == SWITCH_ON;
    }
}
