/*
 * Dialog click listener that ignores every click; the activity given to the constructor is not
 * stored.
 */
package pririzo.emoji.levels;

import android.content.DialogInterface;

import pririzo.emoji.MainActivity;

public class IgnoreClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public IgnoreClickListener(MainActivity mainActivity) {
    }
}
