package com.lanravik.adapter.lib;

public class MinimalAlphabetLoader {

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native String getMinimalAlphabet(int languageCode);

    // Used to load the 'native-lib' library when this class is initialized.
    static {
        // If the library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

}
