package com.lanravik.launcher.dna.model.data;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import java.util.List;

/** Handed the stored items of a user's packages once they have loaded. */
public interface UserPackageCallback {
    void onLoaded(List<CommonItemData> items);
}
