package adapter;

import java.util.ArrayList;

/** The rows of a multi-type list (MultiTypeAdapter.setItems): objects of any kind, each shown by the binder registered for its class. */
public class ItemList extends ArrayList<Object> {
}
