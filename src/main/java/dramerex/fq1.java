package dramerex;

/**
 * Stand-in for the JSON helper of an outside SDK: its callers read h only to have the class
 * loaded before they parse; h counts the values parsed through it.
 */
public final class fq1 {
    public static volatile int h;

    private fq1() {
    }
}
