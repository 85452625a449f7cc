/*
 * Shows every IconShape in a five-column grid grouped under headers, and reports a tapped shape to
 * an ItemSelectListener. When ShapeAdapter is created, it builds a flat list of AzEntry rows: a
 * type 0 row holding a group's title resource, followed by type 1 rows for that group's shapes.
 * The span lookup makes each header fill a whole row and each shape take one cell, and the touch
 * listener forwards clicks on type 1 rows only. Shape previews are drawn once per shape key and
 * kept in the adapter's bitmap cache.
 */
package com.lanravik.launcher.setting.icon;

import azlist.AzEntry;

import util.BitmapUtils;
import util.DensityUtils;

import itemtouch.RecyclerItemTouchListener;

import iconshape.IconShape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.ui.BaseFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//自定义IconShapeSelector
public class IconShapeSelector extends BaseFrameLayout {

    public RecyclerView recyclerView;
    public ShapeAdapter adapter;
    public ItemSelectListener itemSelectListener;
    public GridLayoutManager layoutManager;

    public IconShapeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        adapter = new ShapeAdapter();
        recyclerView.setAdapter(adapter);
        // Five columns; spanSizeAt returns 5 for headers to match this count.
        layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp above position 0 and 30 dp below positions greater than itemCount -
                // 3, which are the last two; with 12 items those are positions 10 and 11.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = DensityUtils.dpToPx(10.0f);
                } else if (pos > parent.getAdapter().getItemCount() - 3) {
                    outRect.bottom = DensityUtils.dpToPx(30.0f);
                }
            }
        });
        addView(recyclerView);

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), recyclerView, new RecyclerItemTouchListener.ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on headers are ignored, and so is any tap while no listener is set; shapeAt
                // is called only for type 1 rows, whose data holds an IconShape.
                if (itemSelectListener != null && adapter.getItemViewType(position) == 1) {
                    itemSelectListener.onItemSelected2(adapter.shapeAt(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Without this lookup every row would take one cell and headers would sit inside the grid;
        // returning 5 for them starts each group on a fresh row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.spanSizeAt(position);
            }
        });
    }

    public boolean isAtTop() {
        // True only when position 0, the first header, is completely visible.
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface ItemSelectListener {

        void onItemSelected2(IconShape shape);
    }

    public static class ShapeAdapter extends RecyclerView.Adapter {

        /**
         * Flat row list: type 0 entries hold an Integer title resource and type 1 entries hold an
         * IconShape, which onBindViewHolder and shapeAt cast to match.
         */
        public List<AzEntry> items = new ArrayList<>();

        /**
         * Rendered icons keyed by shape key; entries are never removed, so each key is rendered at
         * most once per adapter.
         */
        public Map<String, Bitmap> bitmapCache = new HashMap<>();

        {
            // Instance initializer, run while the adapter is constructed and before initView sets
            // it on the RecyclerView.
            IconShape[] shapes = IconShape.values();

            // keys keeps groups in the order their titleRes first appears, which the HashMap alone
            // does not keep. For shapes A(t1), B(t2), C(t1), the rows become header t1, A, C,
            // header t2, B.
            List<Integer> keys = new ArrayList<>();
            Map<Integer, IconGroup> map = new HashMap<>();
            for (IconShape shape : shapes) {
                if (!keys.contains(shape.titleRes)) {
                    keys.add(shape.titleRes);
                }

                if (map.containsKey(shape.titleRes)) {
                    IconGroup group = map.get(shape.titleRes);
                    if (group != null) {
                        group.shapes.add(shape);
                    }
                } else {
                    IconGroup group = new IconGroup();
                    group.titleRes = shape.titleRes;
                    group.shapes.add(shape);
                    map.put(shape.titleRes, group);
                }
            }

            for (Integer key : keys) {
                IconGroup group = map.get(key);
                if (group == null) {
                    continue;
                }
                items.add(new AzEntry(0, Integer.valueOf(group.titleRes)));
                for (IconShape shape : group.shapes) {
                    items.add(new AzEntry(1, shape));
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                GroupHeaderHolder headerHolder = (GroupHeaderHolder) holder;
                int res = (Integer) items.get(position).data;
                headerHolder.titleView.setText(App.getInstance().getString(res));
            } else if (getItemViewType(position) == 1) {
                IconItemHolder iconItemHolder = (IconItemHolder) holder;
                IconShape shape = (IconShape) items.get(position).data;

                // On the first bind of a shape, the magic_scale drawable is passed as both
                // drawable arguments of createShapedIcon along with the shape's ordinal, and the
                // bitmap is cached under shape.key.
                if (!bitmapCache.containsKey(shape.key)) {
                    Drawable drawable = holder.itemView.getContext().getDrawable(R.drawable.magic_scale);
                    bitmapCache.put(shape.key, BitmapUtils.createShapedIcon(drawable, drawable, shape.ordinal()));
                }
                iconItemHolder.iconView.setImageBitmap(bitmapCache.get(shape.key));
                iconItemHolder.labelView.setText(App.getInstance().getString(shape.labelRes));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types 0 and 1 are the only ones the initializer puts into items.
            if (viewType == 0) {
                return new GroupHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regular_header_large, null));
            } else if (viewType == 1) {
                return new IconItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_drawer_app_item, null));
            }
            return null;
        }

        public IconShape shapeAt(int position) {
            return (IconShape) items.get(position).data;
        }

        public int spanSizeAt(int position) {
            // A header spans all 5 columns; a shape takes one cell, as does any other type.
            if (getItemViewType(position) == 0) {
                return 5;
            } else if (getItemViewType(position) == 1) {
                return 1;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the AzEntry type set in the initializer: 0 for a header, 1 for a
            // shape.
            return items.get(position).type;
        }
    }

    public static class GroupHeaderHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public GroupHeaderHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.h1);
        }
    }

    public static class IconItemHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView labelView;

        public IconItemHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.a7l);
            labelView = itemView.findViewById(R.id.a7j);
        }
    }

    /**
     * Bucket used only while building items: one title resource and its shapes in enum order.
     */
    public static class IconGroup {

        public int titleRes;
        public List<IconShape> shapes = new ArrayList<>();
    }
}
