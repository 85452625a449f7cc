package unnamed;

import java.util.ArrayList;

/** Results held back until their search finishes; the widget host's task hands them on with the result. */
public final class DelayedList extends ArrayList<Object> {
}
