// Player listener subset fed by PlaybackDispatcher events; implementers override what they need.
package unnamed;

import java.util.List;

public interface PlaybackListener {
    default void onSelectorChanged(SubtitleSelector metadata) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    default void onPlaybackEvent(Event event) {
    }

    default void onCues(List cues) {
    }
}
