package b.b.a.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play Core's component helper.
 */
public class a_2 {
    /** Sets the component's enabled state when it differs from the one given. */
    public static void o(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
