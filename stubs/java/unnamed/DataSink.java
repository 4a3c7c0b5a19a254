// Stand-in for Media3 MediaMetadata.Builder: metadata sink an entry writes into.
package unnamed;

public class DataSink {
}
