// The contract's optional playerBranding object (the player reads none of it).
package unnamed;

import org.json.JSONObject;

public final class PlayerBranding {
    public PlayerBranding(JSONObject value) {
    }
}
