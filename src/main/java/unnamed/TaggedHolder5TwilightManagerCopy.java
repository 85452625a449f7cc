// Kind 14 of TaggedHolder5 (its constructor), moved out of it: a copy of appcompat's TwilightManager constructor (a package-private class of the served appcompat) with its twilight-state cache LocationCache; nothing builds kind 14, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5TwilightManagerCopy {
    public TaggedHolder5(Context context, LocationManager locationManager) {
        this.kind = 14;
        this.third = new LocationCache();
        this.first = context;
        this.second = locationManager;
    }

}
