package unnamed;

/** Receives the result code of a profile install (RESULT_* codes) with its detail. */
public interface InstallResultListener {
    void onResultCode(int resultCode, Object data);
}
