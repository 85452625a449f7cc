/*
 * Saved view state that carries an error text and whether the error is shown. Both are written
 * after the superclass state and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.customview.view.AbsSavedState;

public final class TextInputSavedState extends AbsSavedState {
  public CharSequence errorText;
  public boolean errorShown;

  public TextInputSavedState(Parcelable superState) {
    super(superState);
  }

  public TextInputSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    // Reads fields in exactly the order writeToParcel writes them: super state, error text, then
    // the shown flag as 1 or 0.
    errorShown = in.readInt() == 1;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    TextUtils.writeToParcel(errorText, dest, flags);
    // Booleans travel as an int, with 1 for shown and 0 otherwise, matching the read in the
    // constructor.
    dest.writeInt(errorShown ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "TextInputLayout.SavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " error="
        + errorText
        + "}";
  }

  public static final Parcelable.Creator<TextInputSavedState> CREATOR = new ParcelCreator(8);
}
