/*
 * A horizontal strip of page thumbnails followed by one trailing add item, with the current page
 * highlighted. The view keeps a PreviewAdapter holding the bitmaps, their width-to-height ratio
 * and the current index, and forwards index changes, bitmap edits and refreshes to it. The ratio
 * must be set before items are created, because each item is sized from it at creation; with the
 * default 0, items come out zero wide. findMatchedIndex checks a dragged view against pairs of
 * neighbouring visible previews.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.util.BitmapUtils2;
import util.DensityUtils;
import com.lanravik.launcher.home.config.Dimens;

import java.util.ArrayList;
import java.util.List;

public class HomeAppSpacePreview extends RecyclerView implements OnItemRemovedListener {

    PreviewAdapter adapter;
    LinearLayoutManager layoutManager;

    public HomeAppSpacePreview(Context context) {
        super(context);
        init();
    }

    public HomeAppSpacePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeAppSpacePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 水平方向的线性布局
        layoutManager = new SmoothScrollLayoutManager(getContext(), HORIZONTAL, false);
        setLayoutManager(layoutManager);

        adapter = new PreviewAdapter();

        addItemDecoration(new SpaceItemDecoration());
        setAdapter(adapter);
    }

    /**
     * Refreshes every item, because both the old and the new highlighted items need rebinding.
     */
    public void setCurrentIndex(int currentIndex) {
        adapter.setCurrentIndex2(currentIndex);
        adapter.notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return adapter.getCurrentIndex2();
    }

    public void scrollToIndex(int index) {
        // The second argument is half the screen width minus half a preview width, which is the
        // gap to the left of a preview centred on screen. For example, a 1080 px screen with ratio
        // 0.5 and height 400 gives 200 px wide previews and a value of 440.
        int previewWidth = (int) (adapter.getRatio() * Dimens.previewHeight);
        int targetPosition = index;
        adapter.setCurrentIndex2(index);
        adapter.notifyDataSetChanged();
        layoutManager.aL(targetPosition, DensityUtils.getScreenWidth() / 2 - previewWidth / 2);
    }

    private boolean isValidIndex(int index) {
        // The count includes the add item, so with 3 bitmaps the valid indices are 0 to 3 and
        // moveToNext can land on the add item.
        return index >= 0 && index < getAdapter().getItemCount();
    }

    /**
     * Does nothing at the first item, so currentIndex never goes below 0 here.
     */
    public void moveToPrevious() {
        if (!isValidIndex(adapter.getCurrentIndex2() - 1)) {
            return;
        }
        adapter.movePrevious();
        smoothScrollToPosition(adapter.getCurrentIndex2());
    }

    public void moveToNext() {
        if (!isValidIndex(adapter.getCurrentIndex2() + 1)) {
            return;
        }
        adapter.moveNext();
        smoothScrollToPosition(adapter.getCurrentIndex2());
    }

    public int findMatchedIndex(View dragIcon) {
        Log.d("onEdge",
            "start ---> " + layoutManager.findFirstVisibleItemPosition() + " to --> " + layoutManager.findLastVisibleItemPosition());

        int matchedFragmentIndex = -1;

        // Walks the visible positions up to but not including the last, passing each neighbour
        // pair (i, i+1) and their views, and stops at the first result other than -1. With no
        // visible items both bounds are NO_POSITION (-1), the loop does not run and -1 is
        // returned.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i < layoutManager.findLastVisibleItemPosition();
             i++) {
            matchedFragmentIndex = BitmapUtils2.matchFragmentIndex(
                getAdapter()
                    .getItemCount(),
                dragIcon,
                i,
                layoutManager
                    .findViewByPosition(
                        i),
                i + 1,
                layoutManager
                    .findViewByPosition(
                        i + 1));
            if (matchedFragmentIndex != -1) {
                break;
            }
        }
        Log.d("onEdge", "getMatchedFragmentIndex " + matchedFragmentIndex);
        return matchedFragmentIndex;
    }

    public void clearBitmaps() {
        // Neither this nor addBitmap notifies the adapter, so callers must follow up with
        // notifyDataSetChanged.
        adapter.clearBitmaps();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private static class SpaceItemDecoration extends ItemDecoration {
        /**
         * The spacing is read once, when the decoration is created.
         */
        private int offset = Dimens.previewSpacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Outer edges get triple spacing. For example, offset 10 gives the first item 30 left
            // and 10 right, middle items 10 on each side (20 between neighbours), and the last
            // item 10 left and 30 right.
            if (adapterPosition == 0) {
                outRect.set(3 * offset, 0, offset, 0);
            } else if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
                outRect.set(offset, 0, 3 * offset, 0);
            } else {
                outRect.set(offset, 0, offset, 0);
            }
        }
    }

    private static class PreviewAdapter extends Adapter {

        /**
         * 当前选中项的位置
         */
        private int currentIndex;

        private float ratio;
        private List<Bitmap> bitmaps = new ArrayList<>();
        /**
         * Always true here, so the list always ends with one add item after the bitmaps.
         */
        private boolean hasAddItem = true;

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public float getRatio() {
            return ratio;
        }


        public void setCurrentIndex2(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public int getCurrentIndex2() {
            return currentIndex;
        }

        public void moveNext() {
            currentIndex += 1;
            aX(currentIndex - 1, 2);
        }

        public void movePrevious() {
            currentIndex -= 1;
            notifyDataSetChanged();
            aX(currentIndex, 2);
        }

        public void clearBitmaps() {
            bitmaps.clear();
        }

        public void addBitmap(Bitmap bitmap) {
            bitmaps.add(bitmap);
        }

        public void removeBitmap(int index) {
            // Indices out of range are ignored rather than throwing.
            if (index < 0 || index > bitmaps.size() - 1) {
                return;
            }
            bitmaps.remove(index);
        }

        @Override
        public int getItemViewType(int position) {
            // View type 2 is the add item at the last position; every other position is a preview
            // of type 1.
            if (hasAddItem) {
                if (position == getItemCount() - 1) {
                    return 2;
                }
                return 1;
            } else {
                return 1;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both types get the fixed preview height and a width of ratio times that height, so
            // thumbnails and the add item line up; for example, ratio 0.5 and height 400 give 200
            // px.
            if (viewType == 1) {
                PreviewViewHolder p = new PreviewViewHolder(
                    LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_app_space_pre_item,
                            parent, false));

                ConstraintLayout.LayoutParams l =
                    (ConstraintLayout.LayoutParams) p.itemImage.getLayoutParams();
                l.height = Dimens.previewHeight;
                l.width = (int) (ratio * l.height);
                p.itemImage.setLayoutParams(l);
                return p;
            } else if (viewType == 2) {
                AddViewHolder p = new AddViewHolder(
                    LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_fragment_layout, parent,
                            false));

                ViewGroup.LayoutParams l = p.itemView.getLayoutParams();
                l.height = Dimens.previewHeight;
                l.width = (int) (ratio * l.height);
                p.itemView.setLayoutParams(l);
                return p;
            } else {
                // Reached only if getItemViewType returns a type other than 1 or 2.
                throw new RuntimeException(this.getClass().getName() + " lack view type.");
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The current position is drawn grey800 and all others black_60, whichever item type
            // it is.
            if (getItemViewType(position) == 1) {
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
                previewViewHolder.itemBg.setBackgroundColor(currentIndex == position
                    ? previewViewHolder.itemBg
                    .getContext().getResources()
                    .getColor(R.color.grey800)
                    : previewViewHolder.itemBg
                        .getContext().getResources()
                        .getColor(R.color.black_60));
                // Preview positions always lie below bitmaps.size(), because the last position is
                // the add item.
                previewViewHolder.itemImage.setImageBitmap(bitmaps.get(position));
            } else if (getItemViewType(position) == 2) {
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                addViewHolder.itemView.setBackgroundColor(currentIndex == position
                    ? addViewHolder.itemView.getContext()
                    .getResources().getColor(R.color.grey800)
                    : addViewHolder.itemView.getContext()
                        .getResources()
                        .getColor(R.color.black_60));
            }
        }

        @Override
        public int getItemCount() {
            // For example, 4 bitmaps give 5 items.
            return bitmaps.size() + (hasAddItem ? 1 : 0);
        }
    }

    private static class PreviewViewHolder extends ViewHolder {
        View itemBg;
        ImageView itemImage;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            // Holders look up their views once at creation, so binding does not search the view
            // tree each time.
            itemBg = itemView.findViewById(R.id.pre_bg);
            itemImage = itemView.findViewById(R.id.pre_img);
        }
    }

    private static class AddViewHolder extends ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setRatio(float ratio) {
        adapter.setRatio(ratio);
    }

    public void addBitmap(Bitmap value) {
        adapter.addBitmap(value);
    }

    /**
     * The adapter's bounds check comes first, so an index out of range leaves the list unchanged.
     */
    public void removeBitmap(int index) {
        adapter.removeBitmap(index);
        adapter.et(index);
    }

    @Override
    public void onItemRemoved(int position) {
        removeBitmap(position);
    }
}
