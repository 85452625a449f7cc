// Kind 2 of TaskRunnable20, moved out of it: another version's desk column-rearrange report (DeskSettingsFragment.applyColumns and CachedResourceValue.value, which this version lacks); its only builder is IndexedTaskRunnable case 8, built only by DialogClickHandler2 kind 0 and DeskQueryResultTask (built only by DeferredTask4 kind 4), and nothing builds those kinds (`grep -rn "IndexedTaskRunnable(.*8)\|DialogClickHandler2(.*, 0)\|DeferredTask4(.*, 4)" src`, .java and .kt); this version's column chooser (DeskSettingsAction 7) stores the count directly. So it stays out of the build (left-out.txt).
final class TaskRunnable20Kind2 {
            case 2: applyColumnChange(); return;

    private void applyColumnChange() {
        DeskSettingsFragment fragment = (DeskSettingsFragment) target;
        boolean reportChange = flag;
        DeskSettings model = (DeskSettings) data;
        int columns = column;
        if (reportChange) fragment.applyColumns(model.columns.value);
        if (!fragment.sceneReady) {
            fragment.bindToggles();
            // The desk preview re-reads the stored layout, as on resume; its backend may be null.
            SceneController preview = ((DeskSettingsBinding) fragment.binding).deskPreview.backend;
            if (preview != null) {
                preview.reloadConfig();
            }
            fragment.bindSettings();
            Toast.makeText(((FragmentHost) fragment.host).getHostContext(),
                    fragment.formatString(R.string.desk_columns_rearranged, Integer.valueOf(columns)), Toast.LENGTH_SHORT).show();
        }
    }
}
