/*
 * A metadata entry carrying only a presentation time. It reports no format and no wrapped bytes
 * and adds nothing to media metadata; equals and hashCode both depend on presentationTimeUs alone.
 */
package unnamed;

public final class ThumbnailMetadata implements Metadata {

    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final MediaFlagsHolder getFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the time, which keeps it consistent with equals.
        return AdvertisingParser.hashLong(this.presentationTimeUs) + 527;
    }

    @Override
    public final void populateMediaMetadata(DataSink dataSink) {
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ThumbnailMetadata: presentationTimeUs=");
        sb.append(this.presentationTimeUs);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so an instance of any other class is never equal.
        if (obj == null || ThumbnailMetadata.class != obj.getClass()) {
            return false;
        }
        ThumbnailMetadata other = (ThumbnailMetadata) obj;
        return this.presentationTimeUs == other.presentationTimeUs;
    }
}
