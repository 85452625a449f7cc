package unnamed;

/** The twilight state RewardRequest's type 20 (context, location manager) holds in tertiary. */
public final class LocationState {
}
