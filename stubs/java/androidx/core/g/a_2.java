package androidx.core.g;

import androidx.core.view.AccessibilityDelegateCompat;

// Stand-in for AccessibilityDelegateCompat under its short name.
public class a_2 extends AccessibilityDelegateCompat {
}
