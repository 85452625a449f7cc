package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.function.BooleanSupplier;

/**
 * A condition on the app's context, chosen by kind. Kind 3 holds while the app may read the
 * contacts.
 */
public final class ContextCondition implements BooleanSupplier {
    public final int kind;
    public final Context context;

    public ContextCondition(int kind, Context context) {
        this.kind = kind;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean getAsBoolean() {
        switch (this.kind) {
            case 3:
                return this.context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED;
            default:
                return false;
        }
    }
}
