package screen;

import page.ScreenConfig;

/**
 * Told as a screen type's pages are (re)loaded (the page registry's reload(callback); a null
 * callback is allowed): once for each page loaded, once when all the type's screens are loaded,
 * and once when the reload is complete.
 */
public interface ScreenLoadCallback {

    void onPageLoaded(ScreenConfig pageData);

    void onScreensLoaded();

    void onComplete();
}
