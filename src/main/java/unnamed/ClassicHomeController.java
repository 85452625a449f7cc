package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.view.ViewStub;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

/**
 * The classic style's panel of the home-screen settings page: the classic layout's rows and its
 * preview, which plays while the panel is shown and is released when the page lets it go.
 */
public final class ClassicHomeController extends ViewStubController {

    public ClassicHomeController(ViewStub stub, SettingPage page) {
        super(stub, page);
    }

    @Override
    public final ViewBinding inflateView() {
        View view = ((ViewStub) this.stub).inflate();
        return new ClassicHomeScreenBinding((CollapsingHeaderLayout) view,
                (DnaSettingItemView) view.findViewById(R.id.classic_animation),
                (ClassicHomeScreenPreviewView) view.findViewById(R.id.classic_preview),
                (DnaSettingItemView) view.findViewById(R.id.dock),
                (DnaSettingItemView) view.findViewById(R.id.folder_settings),
                (DnaSettingItemView) view.findViewById(R.id.gesture),
                (DnaSettingItemView) view.findViewById(R.id.home_page),
                (DnaSettingItemView) view.findViewById(R.id.indicator_style));
    }

    @Override
    public final void bindViews() {
        ClassicHomeScreenPreviewView preview = ((ClassicHomeScreenBinding) this.binding).classicPreview;
        preview.loadWallpaper();
        preview.setScenePlaying(true);
    }

    @Override
    public final void onRefresh() {
        ((ClassicHomeScreenBinding) this.binding).classicPreview.setScenePlaying(true);
    }

    @Override
    public final void onPause() {
        ((ClassicHomeScreenBinding) this.binding).classicPreview.setScenePlaying(false);
    }

    @Override
    public final void onDetach() {
        ((ClassicHomeScreenBinding) this.binding).classicPreview.release();
    }
}
