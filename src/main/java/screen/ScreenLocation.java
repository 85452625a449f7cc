package screen;

/** A page of the dna home: its screen type (a ScreenType code) and screen id. */
public class ScreenLocation {
    public final int screenType;
    public final long screenId;

    public ScreenLocation(int screenType, long screenId) {
        this.screenType = screenType;
        this.screenId = screenId;
    }
}
