package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box for panels built in code; its caller sets text, size, colour and listener. Unlike
 * DnaCheckBox it stores nothing itself.
 */
public class StyledCheckBox extends AppCompatCheckBox {
    public StyledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
