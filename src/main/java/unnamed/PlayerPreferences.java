// Player preferences in SharedPreferences: resume positions (JSON by key) and the
// "audioLanguage"/"subtitleLanguage" choices.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data is stored in a private preferences file named "drmx_player_" plus the given name. Instances
 * can be used wherever a PreferenceReader is expected.
 */
public final class PlayerPreferences extends PreferenceReader {
    /**
     * Upper bound on stored resume positions. savePosition drops the oldest entries beyond it.
     */
    static final int MAX_POSITIONS = 100;
    public final SharedPreferences preferences;

    public PlayerPreferences(Context context, String name) {
        preferences = context.getSharedPreferences("drmx_player_" + name, Context.MODE_PRIVATE);
    }

    // {key: {"position": ms, "savedAt": epoch ms}}, oldest first.
    public JSONObject getPositions() {
        try {
            // A missing key falls back to "{}". Unparsable stored text yields an empty object, so
            // all stored positions are treated as gone.
            return new JSONObject(preferences.getString("positions", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // Keeps the newest MAX_POSITIONS entries.
    public void savePosition(long position, String key) {
        JSONObject positions = getPositions();
        try {
            // Removing the key before putting it moves a re-saved key to the newest end of the
            // insertion order.
            positions.remove(key);
            positions.put(key, new JSONObject().put("position", position).put("savedAt", System.currentTimeMillis()));
        } catch (JSONException e) {
            // On a JSONException nothing is written, and the stored positions stay as they were.
            return;
        }
        Iterator<String> keys = positions.keys();
        // Example: 101 entries give an extra count of 1, so the first (oldest) key is removed.
        // With 100 or fewer entries the loop body never runs.
        for (int extra = positions.length() - MAX_POSITIONS; extra > 0; extra--) {
            keys.next();
            keys.remove();
        }
        // apply updates the in-memory preferences at once and writes to disk later.
        preferences.edit().putString("positions", positions.toString()).apply();
    }
}
