// Metadata sink an entry writes into (Media3 MediaMetadata.Builder).
package unnamed;

public class DataSink {
}
