package adconfig;

/**
 * Stand-in (no ad network is rebuilt): the request for one ad slot (unit id, ad type, layout,
 * placement name and style) as its Builder collects it. No ad is loaded from it.
 */
public final class AdConfig {
    public final String adUnitId;
    public final int adType;
    public final int layoutId;
    public final String placement;
    public final AdStyle style;

    public AdConfig(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.adType = builder.adType;
        this.layoutId = builder.layoutId;
        this.placement = builder.placement;
        this.style = builder.style;
    }

    public static final class Builder {
        public String adUnitId;
        public int adType;
        public int layoutId;
        public String placement;
        public AdStyle style;

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setStyle(AdStyle style) {
            this.style = style;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
