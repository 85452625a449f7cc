package org.chromium.support_lib_boundary;

import java.util.Set;
import java.util.concurrent.Executor;

// Stand-in for androidx.webkit's boundary interface (androidx.webkit is not served here): the
// interface between androidx.webkit and a WebView provider, which this device does not have.
public interface WebViewStartUpConfigBoundaryInterface {
    Executor getBackgroundExecutor();

    boolean shouldRunUiThreadStartUpTasks();

    Set<String> getProfileNamesToLoad();
}
