package screenlistener;

/** Told when the dna home's pages leave the edit layout (BaseLauncher). */
public interface ScreenLayoutListener {
    void onEditDone();
}
