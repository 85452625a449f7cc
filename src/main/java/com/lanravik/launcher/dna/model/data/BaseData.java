/*
 * Holds the row id, update time and a bit-field change state for a data record. Each setter
 * overwrites dataFlag with FLAG_CHANGED plus exactly one of the add, delete or update bits, and
 * each getter tests a single bit. So after setDataAddedFlag the value 3 reads as changed and
 * added, but not deleted or updated.
 */
package com.lanravik.launcher.dna.model.data;

import androidx.annotation.Keep;

@Keep
public class BaseData {

    public long id;
    public long updateTime;
    public int dataFlag;

    private final static int FLAG_CHANGED = 1;
    private final static int FLAG_ADD = 1 << 1;
    private final static int FLAG_DELETED = 1 << 2;
    private final static int FLAG_UPDATE = 1 << 3;

    public boolean isChanged() {
        return (dataFlag & FLAG_CHANGED) == FLAG_CHANGED;
    }

    public boolean isDataAdded() {
        return (dataFlag & FLAG_ADD) == FLAG_ADD;
    }

    public boolean isDataDeleted() {
        return (dataFlag & FLAG_DELETED) == FLAG_DELETED;
    }

    public boolean isDataUpdated() {
        return (dataFlag & FLAG_UPDATE) == FLAG_UPDATE;
    }

    /**
     * True only when no bit is set, which is the value setDataUnchangedFlag writes; any
     * setter-made state is non-zero because it includes FLAG_CHANGED.
     */
    public boolean isDataUnchanged() {
        return dataFlag == 0;
    }

    public void setDataAddedFlag() {
        dataFlag = FLAG_CHANGED | FLAG_ADD;
    }

    public void setDataDeletedFlag() {
        dataFlag = FLAG_CHANGED | FLAG_DELETED;
    }

    public void setDataUpdatedFlag() {
        dataFlag = FLAG_CHANGED | FLAG_UPDATE;
    }

    public void setDataUnchangedFlag() {
        dataFlag = 0;
    }
}
