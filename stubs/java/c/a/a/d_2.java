package c.a.a;

import java.util.ArrayList;

// Stand-in for the MultiType library's item list under the short name its callers use: a plain
// list of the items an f adapter shows, of any registered class.
public class d_2 extends ArrayList<Object> {

    public d_2() {
    }
}
