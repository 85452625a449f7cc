package page;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;

import java.util.ArrayList;
import java.util.List;

/** One page of the dna home: its screen row and the items on it. */
public class ScreenConfig {
    public final ScreenData screenData;
    public final List<CommonItemData> items = new ArrayList<>();

    public ScreenConfig(ScreenData screenData) {
        this.screenData = screenData;
    }

    public ScreenData getScreenData() {
        return screenData;
    }

    /** The page's grid: its row's capacities (hCapacity, vCapacity). */
    public ScreenData getGrid() {
        return screenData;
    }

    /** The page's arrangement: its row's screenGravity. */
    public ScreenData getScreenSetting() {
        return screenData;
    }

    public List<CommonItemData> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    /** The page's place among the pages of its screen type. */
    public int getIndex() {
        return screenData.screenIndex;
    }
}
