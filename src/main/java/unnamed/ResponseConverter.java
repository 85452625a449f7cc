package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ResponseConverter implements LauncherHost
{
    public boolean buffered;
    
    public static void logRateAction(final String s, final String s2) {
        LauncherUtils5.logEvent("dna_settings_page", LauncherUtils5.param("rate_this_app_".concat(s), "action"), LauncherUtils5.param(s2, "source"));
    }
    
    
    public ResponseConverter(final boolean buffered) {
        this.buffered = buffered;
    }
    
    public ResponseConverter() {
    }
}
