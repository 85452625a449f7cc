package minimallist;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

/** An app row of the minimal host and the alphabet list: the app's label data and whether it can be edited. */
public class ItemData {
    public final LabelData data;
    public boolean editable;

    public ItemData(LabelData data) {
        this.data = data;
    }

    public LabelData getData() {
        return data;
    }

}
