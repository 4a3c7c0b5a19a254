/*
 * Its cancel callback has an empty final body, so cancelling runs no added logic.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpCancelDialog extends BaseDialog {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
