package com.google.android.datatransport.cct;

// Stand-in for the Firebase data-transport runtime: events stay on the device and are sent
// nowhere, so the upload scheduling parts have no work to do.
public class CctBackendFactory {
    public CctBackendFactory() {
    }

    /** The backend that would send events; here it names the local store that keeps them. */
    public String getName() {
        return "cct-local";
    }
}
