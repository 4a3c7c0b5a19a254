// The contract's optional playerBranding object, kept as given.
package unnamed;

import org.json.JSONObject;

public final class PlayerBranding {
    public final JSONObject value;

    public PlayerBranding(JSONObject value) {
        this.value = value;
    }
}
