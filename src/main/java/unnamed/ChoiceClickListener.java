/*
 * Passes the index picked in a single-choice dialog to its handler, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final ChoiceListener handler;

    public ChoiceClickListener(ChoiceListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.apply(which);
        dialog.dismiss();
    }
}
