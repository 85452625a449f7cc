/*
 * Consumer2 adapter chosen by opcode. Opcodes 0 and 1 call onStateNotSaved on an AppCompatActivity
 * when given a Configuration or an Intent. Any other opcode runs a stored Runnable when given a
 * Typeface. The argument is cast but otherwise unused.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;

public final class ResultConsumer2 implements Consumer2 {
    public final int opcode;
    public final Object target;

    public ResultConsumer2(int i, Object obj) {
        this.opcode = i;
        this.target = obj;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj) {
        int i = this.opcode;
        Object obj2 = this.target;
        // The target's type must match the opcode, or the cast throws.
        switch (i) {
            case 0:
                AppCompatActivity hostActivity = (AppCompatActivity) obj2;
                Configuration configuration = (Configuration) obj;
                hostActivity.onStateNotSaved();
                return;
            case 1:
                AppCompatActivity hostActivity2 = (AppCompatActivity) obj2;
                Intent intent = (Intent) obj;
                hostActivity2.onStateNotSaved();
                return;
            default:
                Runnable runnable = (Runnable) obj2;
                Typeface typeface = (Typeface) obj;
                runnable.run();
                return;
        }
    }
}
