// MySetupsPanel.navigateTo's theme-sheet dismiss for a CurrentThemePage host, moved out of it: it runs only with mPopupHolder set and its target a CurrentThemePage, but nothing assigns mPopupHolder and nothing in this version constructs CurrentThemePage (another version's current-theme page), so it stays out of the build (left-out.txt).
package unnamed;

final class MySetupsPanelCurrentThemeCopy {
            DelegatingHandler holder = mPopupHolder;
            if (holder != null) {
                PopupController popup = ((CurrentThemePage) holder.target).themeSheet;
                if (popup != null) {
                    popup.dismiss();
                }
            }
}
