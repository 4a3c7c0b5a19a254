// Identifier of a media period as source events carry it (Media3 MediaSource.MediaPeriodId).
package unnamed;

public class PeriodKey extends PeriodId {
}
