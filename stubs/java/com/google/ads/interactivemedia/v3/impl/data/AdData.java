// Stand-in for the IMA SDK's ad data (the Ad of an ad event), filled from one VAST linear ad.
package com.google.ads.interactivemedia.v3.impl.data;

import java.util.HashMap;

public final class AdData {
    // VAST values: element name -> first text, "Element@attr" -> first attribute value.
    public final HashMap<String, String> vast;
    public final PodInfo podInfo;

    public AdData(HashMap<String, String> vast, int totalAds) {
        this.vast = vast;
        Integer seq = number(vast.get("Ad@sequence"));
        this.podInfo = new PodInfo(seq != null ? seq : 1, totalAds);
    }

    // Position of the ad in its pod and the pod size.
    public static final class PodInfo {
        /**
         * Only position and total are kept; IMA's AdPodInfo also reports pod index, time offset,
         * maximum duration and whether the ad is a bumper.
         */
        public final int position;
        public final int total;

        public PodInfo(int position, int total) {
            this.position = position;
            this.total = total;
        }

        public int adPosition() {
            return position;
        }

        public int totalAds() {
            return total;
        }

        @Override
        public String toString() {
            return "AdPodInfo [totalAds=" + total + ", adPosition=" + position + "]";
        }
    }

    // VAST time "HH:MM:SS[.mmm]" in seconds, or null.
    public static Double seconds(String time) {
        if (time == null) {
            return null;
        }
        String[] parts = time.trim().split(":");
        try {
            double s = 0;
            for (String part : parts) {
                s = s * 60 + Double.parseDouble(part);
            }
            return s;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer number(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String adId() {
        return vast.get("Ad@id");
    }

    public PodInfo adPodInfo() {
        return podInfo;
    }

    public Double duration() {
        return seconds(vast.get("Duration"));
    }

    public String creativeId() {
        return vast.get("Creative@id");
    }

    public String creativeAdId() {
        return vast.get("Creative@adId");
    }

    public String title() {
        return vast.get("AdTitle");
    }

    public String description() {
        return vast.get("Description");
    }

    public String contentType() {
        return vast.get("MediaFile@type");
    }

    public Object adWrapperIds() {
        return null;
    }

    public Object adWrapperSystems() {
        return null;
    }

    public Object adWrapperCreativeIds() {
        return null;
    }

    public String adSystem() {
        return vast.get("AdSystem");
    }

    public String advertiserName() {
        return vast.get("Advertiser");
    }

    public String surveyUrl() {
        return vast.get("Survey");
    }

    public String dealId() {
        return null;
    }

    public Boolean linear() {
        return vast.containsKey("Linear");
    }

    public Boolean skippable() {
        return skipTimeOffset() != null;
    }

    public Integer width() {
        return vastMediaWidth();
    }

    public Integer height() {
        return vastMediaHeight();
    }

    public Integer vastMediaHeight() {
        return number(vast.get("MediaFile@height"));
    }

    public Integer vastMediaWidth() {
        return number(vast.get("MediaFile@width"));
    }

    public Integer vastMediaBitrate() {
        return number(vast.get("MediaFile@bitrate"));
    }

    public String traffickingParameters() {
        return vast.get("AdParameters");
    }

    public String clickThroughUrl() {
        return vast.get("ClickThrough");
    }

    public Object uiElements() {
        return null;
    }

    public Boolean disableUi() {
        return null;
    }

    // skipoffset is a time or a percentage of the duration; null when the ad is not skippable.
    public Double skipTimeOffset() {
        // IMA's Ad.getSkipTimeOffset reports -1 for an ad that cannot be skipped, not null.
        String offset = vast.get("Linear@skipoffset");
        Double duration = duration();
        if (offset != null && offset.trim().endsWith("%") && duration != null) {
            try {
                return duration * Double.parseDouble(offset.trim().replace("%", "")) / 100;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return seconds(offset);
    }

    public Object companions() {
        return null;
    }

    /**
     * Gives one string or null, where IMA's Ad reports universal ad ids as an array.
     */
    public Object universalAdIds() {
        return vast.get("UniversalAdId");
    }
}
