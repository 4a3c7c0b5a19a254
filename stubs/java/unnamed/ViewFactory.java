// Stand-in for the media engine's data-source factory (Media3 DataSource.Factory).
package unnamed;

public interface ViewFactory {
    ViewHolder createFileView();
}
