package pageload;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.PageModel;

import java.util.List;

/**
 * Reads the classic style's stored pages into its page models: the dock's and the home's page
 * rows (by page type) each join their model, and the progress is told page by page. A type with
 * no stored page gets one page of its model's default core. Runs on the calling thread.
 */
public abstract class PageLayoutTask {
    public interface ProgressCallback {
        void onProgress(float progress);
    }

    public void load(int homeRows, int homeColumns, PageModel dockModel, PageModel homeModel, int bottomHeight, ProgressCallback callback) {
        List<PageInfo.PageCore> docks = DnaDatabase.getDatabase().pageDao().getByType(PageType.DOCK.type());
        List<PageInfo.PageCore> homes = DnaDatabase.getDatabase().pageDao().getByType(PageType.HOME.type());
        int total = docks.size() + homes.size();
        int done = 0;
        for (PageInfo.PageCore core : docks) {
            dockModel.addPage(core);
            done++;
            if (callback != null) {
                callback.onProgress(done * 1.0F / total);
            }
        }
        for (PageInfo.PageCore core : homes) {
            homeModel.addPage(core);
            done++;
            if (callback != null) {
                callback.onProgress(done * 1.0F / total);
            }
        }
        if (docks.isEmpty()) {
            dockModel.addPage(dockModel.obtainCore());
        }
        if (homes.isEmpty()) {
            homeModel.addPage(homeModel.obtainCore());
        }
        if (callback != null) {
            callback.onProgress(1.0F);
        }
    }
}
