/*
 * Shows screen snapshots in a three-column grid at 0.3 scale and reports taps and deletions to a
 * single listener. Callers add bitmaps with addBitmap and then call refresh, because the adapter
 * reads the shared bitmaps list directly and is not notified on add. An item decoration pads every
 * row and adds extra space above the first row and below the last one. A touch listener on the
 * list treats a down-up pair that moves less than the touch slop as a blank-area click. Item taps
 * and confirmed deletions reach the same listener as adapter positions.
 */
package com.lanravik.launcher.dna.ui.manage;

import util.BitmapUtils;
import util.DensityUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import screen.ScreenMetrics;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenManageView extends FrameLayout {
    public ItemAdapter adapter;
    /**
     * Raw list of Bitmap objects in grid order; the adapter casts each entry on bind and the
     * delete dialog removes entries from it.
     */
    public List bitmaps = new ArrayList();
    public RecyclerView recyclerView;
    public OnClickBlankListener listener;

    /**
     * Coordinates of the last ACTION_DOWN on the list, compared against the ACTION_UP point to
     * detect a tap.
     */
    public float downX;
    public float downY;

    public ScreenManageView(Context context) {
        super(context);
        initView();
    }

    public void addBitmap(Bitmap b) {
        // Stores a copy reduced to 0.3 of the size without notifying the adapter, so refresh must
        // follow.
        bitmaps.add(BitmapUtils.scale(b, 0.3F));
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_screen_manage, this);
        recyclerView = findViewById(R.id.rv_screen_list);
        // The column count of 3 here must match the 3 used by the decoration's first-row and
        // last-row tests.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);

                // 行间距
                int vSpace = DensityUtils.dpToPx(25.0F);

                outRect.bottom = vSpace;
                outRect.top = vSpace;

                // Positions 0 to 2 form the first row, so they get extra top padding on top of the
                // shared 25dp.
                if (pos < 3) {
                    // 首行
                    outRect.top += DensityUtils.dpToPx(96f + 4f);
                } else if (pos >= parent.getAdapter().getItemCount()
                        - (parent.getAdapter().getItemCount() % 3 == 0 ? 3 : parent.getAdapter().getItemCount() % 3)) {
                    // 末行
                    outRect.bottom += DensityUtils.dpToPx(66f + 4f);
                }

                if (debug.DebugConfig.DEBUG) {
                    com.lanravik.core.utils.Logger.log("ScreenManage " + pos + "(" + outRect.top + "|" + outRect.bottom + ")");
                }
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap only counts when movement on both axes stays under the scaled touch
                    // slop, so a scroll never triggers onBlankClick.
                    if (v == recyclerView &&
                            Math.abs(downX - event.getX()) < ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                            Math.abs(downY - event.getY()) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    ) {
                        // 空白 touch
                        if (listener != null) {
                            listener.onBlankClick();
                        }
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling keeps
                // working.
                return false;
            }
        });
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setOnClickBlankListener(OnClickBlankListener listener) {
        this.listener = listener;
    }

    /**
     * Despite its name, the interface also carries item-click and item-delete events.
     */
    public interface OnClickBlankListener {
        void onBlankClick();

        void onItemDelete(int pos);

        void onItemClick(int pos);
    }


    public class ItemAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_manage, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position) {
            ViewHolder holder = (ViewHolder) _holder;
            holder.icon.setImageBitmap((Bitmap) bitmaps.get(position));
            holder.icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it reflects any removals since binding.
                        listener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });

            // With only one screen left the delete button is hidden, so the final entry cannot be
            // removed from the grid.
            if (bitmaps.size() == 1) {
                holder.deleteButton.setVisibility(GONE);
            } else {
                holder.deleteButton.setVisibility(VISIBLE);
            }

            holder.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialAlertDialogBuilder(getContext(), R.style.DefaultDialog)
                            .setTitle(R.string.screen_remove_title)
                            .setMessage(R.string.screen_remove_content)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The position is taken when the user confirms. The list entry
                                    // is removed and the grid redrawn before the listener hears
                                    // the removed index. The dialog is not cancelable, so only Yes
                                    // or Cancel closes it.
                                    int pos = holder.getAdapterPosition();
                                    bitmaps.remove(pos);

                                    adapter.notifyDataSetChanged();
                                    if (listener != null) {
                                        listener.onItemDelete(pos);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView deleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_screen_item_icon);
            deleteButton = itemView.findViewById(R.id.iv_screen_item_delete);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
            // Gives each thumbnail the screen's aspect ratio. For example, a 1080 by 1920 screen
            // yields the ratio string "0.5625".
            params.dimensionRatio = String.valueOf(1f * ScreenMetrics.getInstance().getWidth() / ScreenMetrics.getInstance().getHeight());
            icon.setLayoutParams(params);
        }
    }
}
