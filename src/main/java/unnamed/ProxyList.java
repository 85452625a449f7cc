package unnamed;

import java.util.List;

public interface ProxyList extends List, ListExtras {}
