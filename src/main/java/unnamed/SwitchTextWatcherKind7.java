// Kind 7 of SwitchTextWatcher, moved out of it: its afterTextChanged and beforeTextChanged steps call a library's obfuscated text-watch helper (nx1.a().a() / .b()), which no served jar and no tree class provides; `grep -rn "new SwitchTextWatcher(" src` builds kinds 0, 1, 5, 8, 10, 11, 13-19 only, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchTextWatcherKind7 {
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 7:
                ((nx1) obj).a().a();
                return;
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 7:
                ((nx1) this.target).a().b();
                return;
        }
    }
}
