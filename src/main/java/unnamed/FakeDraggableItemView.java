/*
 * A drag view that shows a single image in place of a launcher item and hides the icon it was
 * lifted from while it is shown. The source icon is held weakly through setSourceIconProvider.
 * refresh hides the source, and reset shows it again unless sourceIconHidden is set. A
 * LargeFolderIcon source is handled with setFolderOpen calls instead of setIconVisibility.
 * createSavedState builds the drag payload and can stamp the stored offset into it.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;

public final class FakeDraggableItemView extends BaseDragView {
    /**
     * Weak, so the drag view does not keep the source view alive. Once the reference is cleared,
     * visibility changes do nothing.
     */
    public WeakReference sourceIconRef;
    /**
     * When true, reset leaves the source icon hidden. setSourceIconProvider sets it back to false.
     */
    public boolean sourceIconHidden;

    /**
     * offsetX and offsetY are written into an OffsetPayload only when this is true.
     */
    public boolean saveOffset;
    public float offsetX;
    public float offsetY;

    public FakeDraggableItemView(Context context) {
        super(context);
    }

    @Override
    public final ViewBinding createContent() {
        // The inflated root must be the ImageView itself, because it serves as both the binding
        // root and the image view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fake_item_widget_layout, null, false);
        if (rootView != null) {
            ImageView imageView = (ImageView) rootView;
            return new FakeItemBinding(imageView, imageView);
        }
        ErrorReporter.reportMissing("rootView");
        return null;
    }

    @Override
    public final void reset() {
        setVisibility(View.VISIBLE);
        if (!sourceIconHidden) {
            setSourceIconVisibility(true);
        }
    }

    @Override
    public final Parcelable createSavedState() {
        Parcelable parcelable = getDraggableInfo();
        // With no existing draggable info, a fresh state is created and passed to restoreState
        // before it is used.
        if (parcelable == null) {
            parcelable = saveState();
            restoreState(parcelable);
        }
        if (saveOffset && parcelable instanceof DragItemInfo) {
            DragPayload payload = ((DragItemInfo) parcelable).payload;
            if (payload instanceof OffsetPayload) {
                OffsetPayload dirEntry = (OffsetPayload) payload;
                dirEntry.x = offsetX;
                dirEntry.y = offsetY;
            }
        }
        Object sourceIconProvider = null;
        if (sourceIconRef != null) {
            sourceIconProvider = sourceIconRef.get();
        }
        // A folder source gets the same setFolderOpen(false, true) call that hiding it in
        // setSourceIconVisibility makes.
        if (sourceIconProvider instanceof LargeFolderIcon) {
            LargeFolderIcon iconView = (LargeFolderIcon) sourceIconProvider;
            if (iconView.launchSourceToken != null && LayoutUtils.isMultiCellEvent(iconView.itemInfo)) {
                iconView.setFolderOpen(false, true);
            }
        }
        return parcelable;
    }

    @Override
    public final void refresh() {
        super.refresh();
        setSourceIconVisibility(false);
    }

    public void setImageDrawable(Drawable icon) {
        // Assumes the binding came from createContent, so it is a FakeItemBinding.
        FakeItemBinding itemBinding = (FakeItemBinding) this.binding;
        itemBinding.imageView.setImageDrawable(icon);
    }

    public void setSourceIconProvider(SourceIconProvider provider) {
        // A null provider clears the reference, and any new provider starts with sourceIconHidden
        // false.
        sourceIconRef = provider == null ? null : new WeakReference<>(provider);
        sourceIconHidden = false;
    }

    private void setSourceIconVisibility(boolean visible) {
        Object source = null;
        if (sourceIconRef != null) {
            source = sourceIconRef.get();
        }
        // Tested before SourceIconProvider, so a LargeFolderIcon never reaches
        // setIconVisibility here.
        if (source instanceof LargeFolderIcon) {
            LargeFolderIcon iconView = (LargeFolderIcon) source;
            // Showing calls setFolderOpen(true, false) and hiding calls setFolderOpen(false,
            // true). Both happen only for a folder with a launch token whose item passes
            // isMultiCellEvent; other folders are left untouched.
            if (visible) {
                if (iconView.launchSourceToken != null && LayoutUtils.isMultiCellEvent(iconView.itemInfo)) {
                    iconView.setFolderOpen(true, false);
                }
                return;
            }
            if (iconView.launchSourceToken != null && LayoutUtils.isMultiCellEvent(iconView.itemInfo)) {
                iconView.setFolderOpen(false, true);
            }
        } else if (source instanceof SourceIconProvider) {
            SourceIconProvider provider = (SourceIconProvider) source;
            provider.setIconVisibility(visible);
        }
    }
}
