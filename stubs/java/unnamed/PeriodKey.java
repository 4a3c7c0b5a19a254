// Stand-in for Media3 MediaSource.MediaPeriodId: identifier of a media period as source events carry it.
package unnamed;

public class PeriodKey extends PeriodId {
}
