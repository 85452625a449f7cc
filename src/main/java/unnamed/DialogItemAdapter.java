/*
 * RecyclerView adapter that lists AppCategory entries as fixed-height dialog rows, each showing an
 * optional tinted icon and the category title. The constructor stores the context and callback and
 * then calls loadItems. Item ids come from each category's categoryId, and each row's click goes
 * to a ClickActionListener built with the holder and its category.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class DialogItemAdapter extends RecyclerView.Adapter<ViewHolderBase> {
  public final AppLibraryAdapter2 callback;
  public final Context context;
  public final ArrayList items = new ArrayList();

  public DialogItemAdapter(Context context, AppLibraryAdapter2 listener) {
    this.context = context;
    this.callback = listener;
    // Runs only after context and callback are assigned, so loadItems can already rely on both.
    loadItems();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final long getItemId(int i) {
    // The id comes from the category rather than the position, so it follows the item if the list
    // order changes, provided each categoryId is distinct.
    return ((AppCategory) this.items.get(i)).categoryId;
  }

  @Override
  public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_dialog_item, parent, false);
    // Row height is fixed at 56 dp converted to whole pixels.
    inflate.setLayoutParams(new OverlayLayoutParams(-1, LauncherUtils.dpToPxInt(56f)));
    return new ShortcutViewHolder(this, inflate);
  }

  @Override
  public final void onBindViewHolder(ViewHolderBase holder, int position) {
    ShortcutViewHolder holder2 = (ShortcutViewHolder) holder;
    AppCategory category = (AppCategory) this.items.get(position);
    Context context = holder2.adapter.context;
    int languageCode = UiUtils.resolveLanguageCode(category);
    ImageView imageView = holder2.icon;
    // A resolved resource id above zero means the category has an icon. Otherwise the drawable is
    // cleared and the view set to GONE, so a recycled row never shows the previous category's
    // icon.
    if (languageCode > 0) {
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageDrawable(AppCompatResources.getDrawable(context, languageCode));
      imageView.setColorFilter(IconLabelUtils.getPrimaryColor(context));
    } else {
      imageView.setImageDrawable(null);
      imageView.setVisibility(View.GONE);
    }
    holder2.title.setText(AppCategory.titleOf(context, category));
    // Dialog rows never show a subtitle, so it is hidden on every bind.
    holder2.subtitle.setVisibility(View.GONE);
    holder2.itemView.setOnClickListener(new ClickActionListener(14, holder2, category));
  }
}
