package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The choices of a span spinner (WidgetItemView's size dialog): the spans 1 to maxSpan, so that
 * position p stands for span p + 1.
 */
public class SpanAdapter extends ArrayAdapter<Integer> {

    public SpanAdapter(Context context, int maxSpan) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int span = 1; span <= maxSpan; span++) {
            add(span);
        }
    }
}
