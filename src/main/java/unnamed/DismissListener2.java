/*
 * Clears the ThemePreviewFragment field that refers to a dismissed dialog. The kind picks the
 * field: 0 the font sheet, 1 the main sheet, 2 the bottom sheet and its content, and any other
 * value the holo sheet.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener2
    implements
    DialogInterface
        .OnDismissListener
{
  public final int kind;
  public final ThemePreviewFragment owner;
  public final Dialog2 target;

  public DismissListener2(ThemePreviewFragment owner, Dialog2 target, int kind)
  {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }
  @Override
  public final void onDismiss(
      DialogInterface dialog
  )
  {
    int kind = this.kind;
    Dialog2 target = this.target;
    ThemePreviewFragment panel =
        owner;
    switch (kind)
    {
      case 0:
        // Each case clears the field only while it still points at this dialog, so a late dismiss
        // of an old sheet leaves a newer sheet stored there.
        if (panel.fontSheet == target)
          panel.fontSheet = null;
        break;
      case 1:
        if (panel.mainSheet == target)
        {
          // The sheet's behavior callback goes before the field is cleared.
          panel.detachCallbacks();
          panel.mainSheet = null;
        }
        break;
      case 2:
        if (panel.bottomSheet == target)
        {
          panel.bottomSheet = null;
          panel.bottomSheetContent = null;
        }
        break;
      default:
        if (panel.holoSheet == target)
        {
          panel.holoSheet = null;
        }
    }
  }
}
