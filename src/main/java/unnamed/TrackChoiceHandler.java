/*
 * Audio or subtitle pick from the track dialog: stores the language as the preference the next
 * load reads, and applies it to the player now. For subtitles index 0 is "off".
 */
package unnamed;

import com.bradavio.drmx.universalplayer.WatchActivity;

import java.util.ArrayList;

public final class TrackChoiceHandler implements ChoiceListener {
    public final boolean subtitles;
    public final WatchActivity activity;
    public final ArrayList choices;

    public TrackChoiceHandler(boolean subtitles, WatchActivity activity, ArrayList choices) {
        this.subtitles = subtitles;
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public Object apply(Object choice) {
        // The choice is the index of the row picked in the dialog.
        int index = (Integer) choice;
        String language;
        if (subtitles) {
            // Subtitle rows are shifted by one because row 0 is "off", so index 2 reads
            // choices[1].
            language = index == 0 ? "off" : ((DrmXTrackChoice) choices.get(index - 1)).language;
        } else {
            language = ((DrmXTrackChoice) choices.get(index)).language;
        }
        // A track without a language leaves both the saved preference and the player unchanged.
        if (language == null) {
            return null;
        }
        PlaybackController core = activity.core;
        // Stored under subtitleLanguage or audioLanguage before the player is touched.
        core.progressStore.preferences.edit()
                .putString(subtitles ? "subtitleLanguage" : "audioLanguage", language).apply();
        ExoPlayerWrapper player = core.player;
        // Starts from the player's current parameters, so settings unrelated to this pick are
        // kept.
        TrackParametersBuilder builder = new TrackParametersBuilder((TrackParameters) player.getTrackSelectionParameters());
        if (subtitles) {
            boolean off = language.equals("off");
            // Clears overrides of the type this branch handles so the preferred language can
            // decide the track.
            builder.clearOverridesOfType(3);
            builder.setPreferredTextLanguage(off ? null : language);
            // "off" clears the preferred language and disables text tracks; any other language
            // enables them again.
            builder.setTextEnabled(!off);
            builder.setTrackTypeDisabled(3, off);
        } else {
            // Clears audio overrides so the new preferred audio language takes effect.
            builder.clearOverridesOfType(1);
            builder.setPreferredAudioLanguage(language);
        }
        player.setTrackSelectionParameters(builder.build());
        return null;
    }
}
