package dramerex;

/** Stand-in for the ad SDK's reward item: the reward type and amount read from an ad response. */
public final class jk2 {
    public final String type;
    public final int amount;

    public jk2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
