/*
 * Shows a non-cancelable level-completed dialog with a single next button. The button dismisses
 * the dialog, saves the level number plus one under the level key in the dataname preferences, and
 * then calls prepareLevel on the activity with the same LevelView.
 */
package pririzo.emoji.levels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import pririzo.emoji.LevelView;
import pririzo.emoji.MainActivity;
import pririzo.emoji.LevelResultListener;
import pririzo.emoji.R;

public class WinDialogTask implements Runnable {
    public final LevelResultListener owner;

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
        AlertDialog dialog = builder.create();
        dialog.setTitle(this.owner.activity.getString(R.string.level_completed));
        dialog.setCancelable(false);
        dialog.setIcon(R.drawable.win);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.owner.activity.getString(R.string.next), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                LevelStore levelStore = WinDialogTask.this.owner.levelStore;
                // The increment starts from what LevelStore returns, so when nothing has been
                // saved yet the default of 1 becomes 2.
                int nextLevel = levelStore.getLevel() + 1;
                SharedPreferences.Editor editor = levelStore.context.getSharedPreferences("dataname", Context.MODE_PRIVATE).edit();
                editor.putInt("level", nextLevel);
                // commit writes synchronously, so the new number is stored before prepareLevel
                // runs and any read through LevelStore during preparation sees it.
                editor.commit();
                LevelResultListener resultListener = WinDialogTask.this.owner;
                MainActivity activity = resultListener.activity;
                LevelView view = resultListener.levelView;
                activity.prepareLevel(view);
            }
        });
        dialog.show();
    }

    public WinDialogTask(LevelResultListener owner) {
        this.owner = owner;
    }
}
