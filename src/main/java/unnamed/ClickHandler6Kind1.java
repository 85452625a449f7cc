// Kind 1 of ClickHandler6 (its onClick case), moved out of it: another version's search-widget refresh (SearchWidgetView.refreshSearchState, which this version's SearchWidgetView lacks). Nothing builds kind 1 (`grep -rn "ClickHandler6(" src`: kinds 0 SearchSuggestionPanel, 2 SurfaceEffectsActivity, 3 ThemeInfoEditFragment, 4 WallpaperEditorFragment), so it stays out of the build (left-out.txt).
final class ClickHandler6Kind1 {
	public void onClick(View view) {
		switch (this.kind) {
			case 1:
				((SearchWidgetView) this.target).refreshSearchState();
				break;
		}
	}
}
