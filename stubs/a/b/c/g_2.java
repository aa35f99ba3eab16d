package a.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for AppCompat's AlertDialog: its builder a_2 builds a framework AlertDialog from the
 * params in a_5.
 */
public class g_2 {
    public static class a_2 {
        public final Context context;
        public final AlertController.b_2 a_5 = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /**
         * Builds a framework AlertDialog, unlike AppCompat, which returns its own AlertDialog
         * class.
         */
        public AlertDialog a() {
            return new AlertDialog.Builder(context)
                    .setIcon(a_5.c)
                    .setMessage(a_5.e)
                    .setPositiveButton(a_5.g, a_5.h)
                    .setNegativeButton(a_5.i, a_5.j)
                    .setCancelable(a_5.k)
                    .create();
        }
    }
}
