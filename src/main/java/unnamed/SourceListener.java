// Listener of media-source load events (Media3 MediaSourceEventListener); implementers override what they need.
package unnamed;

public interface SourceListener {
    default void onLoadData(int windowIndex, PeriodKey periodId, LoadData loadData) {
    }

    default void onLoadEvent(int windowIndex, PeriodId periodId, LoadInfo info, LoadData loadData, int retryCount) {
    }
}
