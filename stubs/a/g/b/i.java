package a.g.b;

import android.app.RemoteInput;
import android.os.Bundle;

/**
 * Stand-in for AndroidX core's NotificationCompatJellybean: its extras lock a, and a() turning
 * remote inputs into bundles.
 */
public class i {
    public static final Object a = new Object();

    public static Bundle[] a(RemoteInput[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[remoteInputs.length];
        for (int index = 0; index < remoteInputs.length; index++) {
            RemoteInput input = remoteInputs[index];
            Bundle bundle = new Bundle();
            bundle.putString("resultKey", input.getResultKey());
            bundle.putCharSequence("label", input.getLabel());
            bundle.putCharSequenceArray("choices", input.getChoices());
            bundle.putBoolean("allowFreeFormInput", input.getAllowFreeFormInput());
            // Allowed data types are not copied, though NotificationCompatJellybean adds them when
            // present.
            bundle.putBundle("extras", input.getExtras());
            bundles[index] = bundle;
        }
        return bundles;
    }
}
