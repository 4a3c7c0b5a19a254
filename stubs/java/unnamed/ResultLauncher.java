// Stand-in for AndroidX ActivityResultLauncher: starts the activity of one registered contract for a result; the
// owner's onActivityResult hands the parsed result to the callback.
package unnamed;

import android.app.Activity;

public final class ResultLauncher {
    public final Activity owner;
    public final int requestCode;
    public final ResultContract contract;
    public final ActivityCallback callback;

    public ResultLauncher(Activity owner, int requestCode, ResultContract contract, ActivityCallback callback) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        owner.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
