package unnamed;

/**
 * String resources of a failure shown by the restore/purchase dialog: title, body, a hint, the
 * title of the reasons list and the reasons themselves (possibly none).
 */
public final class ErrorMessage {
    public final int titleRes;
    public final int bodyRes;
    public final int hintRes;
    public final int reasonTitleRes;
    public final int[] reasonRes;

    public ErrorMessage(int titleRes, int bodyRes, int hintRes, int reasonTitleRes, int[] reasonRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.hintRes = hintRes;
        this.reasonTitleRes = reasonTitleRes;
        this.reasonRes = reasonRes;
    }
}
