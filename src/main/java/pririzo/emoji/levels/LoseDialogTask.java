/*
 * Shows a dialog with a try-again title, icon and a single button. The button dismisses the dialog
 * and calls prepareLevel on the activity with the same LevelView. Unlike WinDialogTask, it leaves
 * the stored level number unchanged.
 */
package pririzo.emoji.levels;

import android.app.AlertDialog;
import android.content.DialogInterface;

import pririzo.emoji.LevelView;
import pririzo.emoji.MainActivity;
import pririzo.emoji.LevelResultListener;
import pririzo.emoji.R;

public class LoseDialogTask implements Runnable {
    public final LevelResultListener owner;

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
        AlertDialog dialog = builder.create();
        dialog.setTitle(this.owner.activity.getString(R.string.try_again));
        // Because the dialog is not cancelable, neither back nor a tap outside can close it, so
        // the button is the only way out.
        dialog.setCancelable(false);
        dialog.setIcon(R.drawable.failed);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.owner.activity.getString(R.string.try_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                LevelResultListener resultListener = LoseDialogTask.this.owner;
                MainActivity activity = resultListener.activity;
                LevelView view = resultListener.levelView;
                activity.prepareLevel(view);
            }
        });
        dialog.show();
    }

    public LoseDialogTask(LevelResultListener owner) {
        this.owner = owner;
    }
}
