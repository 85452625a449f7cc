package unnamed;

public final class BytesResponseConverter {

    /**
     * The action is prefixed before logging: "open" becomes "rate_this_app_open", sent with the
     * source under "dna_settings_page".
     */
    public static void logRateAction(String action, String source) {
        String string = "rate_this_app_".concat(action);
        var params = new AnalyticsParam[2];
        params[0] = BackupUtils.createLogParam(string, "action");
        params[1] = BackupUtils.createLogParam(source, "source");
        BackupUtils.logEvent("dna_settings_page", params);
    }

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public boolean compressed;

    /**
     * compressed stays false, so content is read with a 4096-byte buffer and parsed as
     * uncompressed.
     */
    public BytesResponseConverter() {
    }
}
