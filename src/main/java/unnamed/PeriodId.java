// Identifier of a media period (Media3 MediaSource.MediaPeriodId).
package unnamed;

public class PeriodId {
}
