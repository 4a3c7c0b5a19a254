// Stand-in for Media3 MediaSourceEventListener: listener of media-source load events; implementers override what they
// need.
package unnamed;

public interface SourceListener {
    default void onLoadData(int windowIndex, PeriodKey periodId, LoadData loadData) {
    }

    default void onLoadEvent(int windowIndex, PeriodId periodId, LoadInfo info, LoadData loadData, int retryCount) {
    }
}
