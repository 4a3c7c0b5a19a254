// Stand-in for the IMA SDK's Ad of an ad event, holding the ad data.
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.AdData;

public final class AdDataHolder {
    public final AdData state;

    public AdDataHolder(AdData state) {
        this.state = state;
    }
}
