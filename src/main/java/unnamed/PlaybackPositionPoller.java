/*
 * Detects a stalled player by comparing successive snapshots of the period uid, two indices and
 * the position. While the player is playing, any change to the snapshot records it with the
 * current time and re-posts message 2 on the session handler after intervalMs. A snapshot that
 * stays equal for at least intervalMs is reported to the session callbacks as a PlaybackFailure
 * wrapping a StallException. When playback stops, the pending message is removed and isPolling is
 * cleared.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

/**
 * Polls the player every {@link #intervalMs} and reports a stall when the period, indices and
 * playback position have not changed for at least that long.
 */
public final class PlaybackPositionPoller {

  private static final int WHAT_CHECK_POSITION = 2;

  public final PlaybackSession playerHolder;
  public final int intervalMs;

  /**
   * Set when a snapshot is taken and cleared when playback stops; while false, the last* fields
   * are stale and never compared.
   */
  public boolean isPolling;
  public long lastCheckTimeMs;
  public Object lastPeriodUid;
  public int lastAdGroupIndex;
  public int lastAdIndexInGroup;
  public long lastPositionMs;

  public PlaybackPositionPoller(PlaybackSession playerHolder, int intervalMs) {
    this.playerHolder = playerHolder;
    this.intervalMs = intervalMs;
  }

  /** Evaluates the current playback position and reports a stall only if it has not advanced. */
  public void pollPosition() {
    PlaybackSession session = this.playerHolder;
    MessageHandler applicationHandler = session.messageHandler;
    PlaybackPlayer player = session.player;
    // Clearing isPolling means the first poll after playback resumes takes a fresh snapshot
    // instead of comparing against values from before the pause.
    if (!player.isPlaying()) {
      if (isPolling) {
        applicationHandler.removeMessages(WHAT_CHECK_POSITION);
      }
      isPolling = false;
      return;
    }
    MediaTimeline timeline = player.getTimeline();
    Object currentPeriodUid = null;
    boolean hasTimeline = !timeline.isEmpty();
    if (hasTimeline) {
      currentPeriodUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
    }
    // -1 here marks the unset index that the offset adjustment below tests for.
    int currentAdGroupIndex = player.getAdGroupIndex();
    int currentAdIndexInGroup = player.getAdIndexInGroup();
    long currentPositionMs = player.getPositionMs();
    // With an unset index, measure the position relative to the period.
    if (currentPeriodUid != null && currentAdGroupIndex == -1) {
      long windowOffsetMs = TagConstants.usToMs(
          timeline.getPeriodByUid(currentPeriodUid, session.period).windowOffsetUs);
      // The window offset, converted by TagConstants.usToMs, is subtracted so the compared
      // position is relative to the period.
      currentPositionMs -= windowOffsetMs;
    }
    long currentTimeMs = SystemClock.elapsedRealtime();

    // Requiring isPolling means the very first poll only records a snapshot and never reports a
    // stall.
    boolean playerStateUnchanged =
        isPolling
            && Objects.equals(currentPeriodUid, lastPeriodUid)
            && currentAdGroupIndex == lastAdGroupIndex
            && currentAdIndexInGroup == lastAdIndexInGroup
            && currentPositionMs == lastPositionMs;
    if (playerStateUnchanged) {
      // lastCheckTimeMs moves only when the snapshot changes, so this measures how long the state
      // has been frozen. With intervalMs 4000 and the last change at 10000, a poll at 14000
      // reports and a poll at 13999 does not. Every later unchanged poll reports again.
      if (currentTimeMs - lastCheckTimeMs >= intervalMs) {
        ErrorCallbacks diagnostics = session.callbacks;
        StallException stallException = new StallException(2, intervalMs);
        diagnostics.receiver.onPlayerError(
            new PlaybackFailure(
                2, stallException, 1003));
      }
      return;
    }
    isPolling = true;
    lastCheckTimeMs = currentTimeMs;
    lastPeriodUid = currentPeriodUid;
    lastAdGroupIndex = currentAdGroupIndex;
    lastAdIndexInGroup = currentAdIndexInGroup;
    lastPositionMs = currentPositionMs;

    // Removing before sending keeps at most one check message queued.
    applicationHandler.removeMessages(WHAT_CHECK_POSITION);
    applicationHandler.handler.sendEmptyMessageDelayed(WHAT_CHECK_POSITION,
        intervalMs);
  }
}
