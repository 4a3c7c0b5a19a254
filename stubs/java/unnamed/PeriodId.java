// Stand-in for Media3 MediaSource.MediaPeriodId: identifier of a media period.
package unnamed;

public class PeriodId {
}
