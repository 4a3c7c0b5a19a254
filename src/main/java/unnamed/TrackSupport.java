// Licence-aware video track selection.
package unnamed;

public final class TrackSupport {
    // The track must have a known height within the licence cap, of a track type both the
    // licence and the device's DRM outputs allow.
    public static boolean isTrackAllowed(TrackGroupInfo group, int index, TrackInfo info) {
        int height = group.getTrackFormat(index).height;
        return height > 0 && height <= info.maxHeight && TrackUtils.isLicensed(height,
                DrmCapabilities.outputMask(DrmInfo.forSystem(info.drmSystem), info.securityLevel, info.hdcpLevel),
                info.licensedOutputs);
    }

    // Caps video at the highest allowed height not above cap (any allowed height when cap is
    // null); false when no current video track qualifies.
    public static boolean selectVideoTrack(ExoPlayerWrapper player, TrackInfo info, Integer cap) {
        TrackGroupList groups = player.getCurrentTracks().groups;
        int best = 0;
        for (int g = 0; g < groups.size(); g++) {
            TrackGroupInfo group = (TrackGroupInfo) groups.get(g);
            if (group.group.type != 2) {
                continue;
            }
            for (int t = 0; t < group.length; t++) {
                int height = group.getTrackFormat(t).height;
                if (height > best && (cap == null || height <= cap) && isTrackAllowed(group, t, info)) {
                    best = height;
                }
            }
        }
        if (best == 0) {
            return false;
        }
        SelectorParametersBuilder builder =
                new SelectorParametersBuilder((SelectorParameters) player.getTrackSelectionParameters());
        builder.clearOverridesOfType(2);
        builder.setMaxVideoHeight(best);
        player.setTrackSelectionParameters(builder.build());
        return true;
    }
}
