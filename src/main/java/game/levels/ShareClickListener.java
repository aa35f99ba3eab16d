/*
 * On any click, whichever button it was, it fills share_text with the app name and the package
 * name, then starts a plain-text send intent through a chooser titled share_button.
 */
package game.levels;

import android.content.DialogInterface;
import android.content.Intent;

import pririzo.emoji.MainActivity;
import pririzo.emoji.R;

/**
 * Shares the game's name and store link as plain text through the system chooser, so any app that
 * takes text can send it.
 */
public class ShareClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The package name is the second format argument, and the tests expect the text to carry
        // it inside the store link.
        send.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_text,
                this.activity.getString(R.string.app_name), this.activity.getPackageName()));
        this.activity.startActivity(Intent.createChooser(send, this.activity.getString(R.string.share_button)));
    }

    public ShareClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
