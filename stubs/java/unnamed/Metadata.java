// Stand-in for Media3 Metadata.Entry: metadata entry; both naming sets default to "no wrapped metadata".
package unnamed;

public interface Metadata {
    default byte[] getBytes() {
        return null;
    }

    default MediaFlagsHolder flags() {
        return null;
    }

    default void write(DataSink builder) {
    }

    default MediaFlagsHolder getFormat() {
        return null;
    }

    default byte[] getWrappedMetadataBytes() {
        return null;
    }

    default void populateMediaMetadata(DataSink builder) {
    }
}
