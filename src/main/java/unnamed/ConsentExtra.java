package unnamed;

/** Settings waiting for consent, with the offer token they carry. */
public final class ConsentExtra {
    public Object token;
}
