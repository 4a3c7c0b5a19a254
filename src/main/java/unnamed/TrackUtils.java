// Track helpers: licence check of a video height, the selected video height, and the audio/subtitle choices of the
// player.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TrackUtils {
    // Licence track types by height, lowest first; AUDIO has no height.
    static final String[] TYPES = {"SD", "HD", "UHD1", "UHD2", "AUDIO"};

    static int typeIndex(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equalsIgnoreCase(type)) {
                return i;
            }
        }
        return -1;
    }

    // SD below 720, HD to 1080, UHD1 to 2160, UHD2 above.
    static int typeForHeight(int height) {
        return height < 720 ? 0 : height <= 1080 ? 1 : height <= 2160 ? 2 : 3;
    }

    // The height's track type must be allowed by the device outputs (mask) and listed in the
    // licence; an empty list puts no type limit on the licence.
    public static boolean isLicensed(int height, int mask, List licensedOutputs) {
        if (height <= 0) {
            return false;
        }
        int type = typeForHeight(height);
        if ((mask & (1 << type)) == 0) {
            return false;
        }
        if (licensedOutputs.isEmpty()) {
            return true;
        }
        for (Object output : licensedOutputs) {
            if (typeIndex((String) output) == type) {
                return true;
            }
        }
        return false;
    }

    // One choice per track of the given type (1 audio, 3 text); id is "group:track".
    public static ArrayList listTracks(ExoPlayerWrapper player, int type) {
        ArrayList choices = new ArrayList();
        TrackGroupList groups = player.getTracks().groups;
        for (int g = 0; g < groups.size(); g++) {
            TrackGroupItem group = (TrackGroupItem) groups.get(g);
            if (group.mediaGroup.type != type) {
                continue;
            }
            for (int t = 0; t < group.length; t++) {
                String language = group.getFormat(t).language;
                String label = language == null || language.equals("und") ? "Track " + (choices.size() + 1)
                        : Locale.forLanguageTag(language).getDisplayName();
                boolean supported = group.isTrackSupported(t);
                choices.add(new DrmXTrackChoice(g + ":" + t, label, group.isTrackSelected(t), supported,
                        supported ? null : "Not supported by this device", null, language, 0x20));
            }
        }
        return choices;
    }

    // Height of the selected video track (type 2), 0 when none is selected.
    public static int selectedVideoHeight(ExoPlayerWrapper player) {
        for (Object o : player.getTracks().groups) {
            TrackGroupItem group = (TrackGroupItem) o;
            for (int t = 0; group.mediaGroup.type == 2 && t < group.length; t++) {
                if (group.isTrackSelected(t)) {
                    return group.getFormat(t).height;
                }
            }
        }
        return 0;
    }
}
