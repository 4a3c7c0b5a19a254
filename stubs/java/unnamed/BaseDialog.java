// Stand-in for AndroidX DialogFragment as a cancel listener.
package unnamed;

import android.content.DialogInterface;

public abstract class BaseDialog implements DialogInterface.OnCancelListener {
}
