package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for AppCompat's AlertController: only its params b_2, which the dialog builder reads.
 */
public class AlertController {
    /**
     * Lacks the title and list-item fields of AppCompat's AlertParams.
     */
    public static class b_2 {
        /** Icon resource id. */
        public int c;
        /** Message. */
        public CharSequence e;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Cancelable. */
        public boolean k = true;
    }
}
