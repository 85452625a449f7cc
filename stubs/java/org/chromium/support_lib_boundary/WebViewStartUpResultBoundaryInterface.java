package org.chromium.support_lib_boundary;

import java.util.List;

// Stand-in for androidx.webkit's boundary interface (not in the served androidx.webkit 1.12.1): the
// interface between androidx.webkit and a WebView provider, which this device does not have.
public interface WebViewStartUpResultBoundaryInterface {
    Long getTotalTimeInUiThreadMillis();

    Long getMaxTimePerTaskInUiThreadMillis();

    List<Throwable> getBlockingStartUpLocations();

    List<Throwable> getAsyncStartUpLocations();
}
