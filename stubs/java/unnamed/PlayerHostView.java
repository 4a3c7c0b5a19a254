// Stand-in for the media engine's player view as the controller holds it.
package unnamed;

import android.content.Context;

public interface PlayerHostView extends AdHost {
    Context getContext();

    void setPlayer(ExoPlayerWrapper player);
}
