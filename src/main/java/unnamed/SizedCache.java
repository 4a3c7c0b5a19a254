// Merged by kind (27 = load-error policy, 20 = main-thread cache); statics: the unset marker, Unit, the cue encoder.
package unnamed;

import android.os.Parcel;

import java.util.List;

public class SizedCache {
    public static final Object UNSET = new Object();
    public static final Object UNIT = new Object();
    public final int kind;

    public SizedCache(int kind) {
        this.kind = kind;
    }

    // Cues and their duration as parcel bytes.
    public static byte[] encode(List cues, long durationUs) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(durationUs);
            parcel.writeList(cues);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
