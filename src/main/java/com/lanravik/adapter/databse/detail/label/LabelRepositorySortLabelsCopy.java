// LabelRepository.sortLabels, moved out of it: another version's sorted-label hand-off (overrides a DaoBase.sortLabels(List, ListCallback) that this version's DaoBase lacks); nothing calls sortLabels on a LabelRepository (`grep -rn "sortLabels" src` -> only CategoryDataRepository's own call on itself, a DaoBase subclass, and this method), so it stays out of the build (left-out.txt).
package com.lanravik.adapter.databse.detail.label;

final class LabelRepositorySortLabelsCopy {
    @Override
    public void sortLabels(List data, final ListCallback callback) {
        // callback must not be null; the wrapper calls it without a check when the sorted result
        // arrives.
        super.sortLabels(data, new ListCallback() {
            @Override
            public void onResult(List result) {
                callback.onResult(result);
            }
        });
    }

}
