// Stand-in for the Media3 IMA ads loader: started by the media source of an item with an ad tag, it loads the VAST
// tag and plays its linear ad in place of the content, as IMA events.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public final class AdInsertionLoader {
    public final AdConfigBuilder config;
    // Tag loaders by ad tag URL; loadersBySource stays empty (no ads media sources here).
    public final HashMap loadersById = new HashMap();
    public final HashMap loadersBySource = new HashMap();
    // No player listener is registered, so player and playerListener stay null.
    public PlayerApi player;
    public PlayerStateListener playerListener;
    public Object nextPlayer;

    public AdInsertionLoader(Context context, AdConfigBuilder config, Slot factory) {
        this.config = config;
    }

    public void setPlayer(Object player) {
        nextPlayer = player;
    }

    public void updateCurrentLoader() {
        // One tag loader per title: nothing to switch between.
    }

    public void attach(ExoPlayerWrapper player) {
        setPlayer(player);
    }

    // Called by the media-source factory for an item with an ad tag: loads the tag and plays its ad on the player.
    public void start(Uri tagUri, AdHost adHost) {
        AdLoaderEntry entry = new AdLoaderEntry(tagUri.toString(), config, (ExoPlayerWrapper) nextPlayer, adHost);
        loadersById.put(entry.tagUrl, entry);
        new Thread(entry, "ad-tag").start();
    }
}
