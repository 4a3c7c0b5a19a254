// Stand-in for AndroidX ActivityResultContract: activity-result contract by kind: 0 opens a document
// (ACTION_OPEN_DOCUMENT, input the MIME types as String[]), 1 starts the given Intent for a result. Either way the
// result is the returned Intent's data Uri, or null when not RESULT_OK.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        if (kind == 0) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input).setType("*/*");
        }
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
