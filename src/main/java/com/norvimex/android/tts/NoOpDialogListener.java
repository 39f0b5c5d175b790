/*
 * Dialog button listener that does nothing, so pressing the button just lets the AlertDialog close
 * itself as it normally does.
 */
package com.norvimex.android.tts;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final Settings settings;

    NoOpDialogListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
