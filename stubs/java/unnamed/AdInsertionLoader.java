// Stand-in for the Media3 IMA ads loader: on attach it loads the title's VAST ad tag and plays its linear ad as IMA events.
package unnamed;

import android.content.Context;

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
        // The tag comes from the advertising block of the contract the controller has just stored.
        PlaybackContract item = config.eventListener.adPlayer.mediaItem;
        if (item == null || item.advertising == null) {
            return;
        }
        AdLoaderEntry entry = new AdLoaderEntry(item.advertising.tagUrl, config);
        loadersById.put(entry.tagUrl, entry);
        new Thread(entry, "ad-tag").start();
    }
}
