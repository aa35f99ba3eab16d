package a.g.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for AndroidX core's NavUtils: T gives the parent activity intent declared for an
 * activity in the manifest.
 */
public class f_2 {
    /**
     * Returns null when the activity declares no parent; throws NameNotFoundException for an
     * unknown activity.
     */
    public static Intent T(Context context, ComponentName component) throws PackageManager.NameNotFoundException {
        ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
        String parent = info.parentActivityName;
        if (parent == null && info.metaData != null) {
            parent = info.metaData.getString("android.support.PARENT_ACTIVITY");
        }
        if (parent == null) {
            return null;
        }
        // A parent name starting with a dot is not expanded with the package name here, unlike
        // NavUtils.
        return new Intent().setComponent(new ComponentName(component.getPackageName(), parent));
    }
}
