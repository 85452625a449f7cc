/*
 * Simple XML model of a Bing suggestion reply: the SearchSuggestion root holds one Section whose
 * inline Item elements each carry a Text; strict = false lets other elements be skipped.
 */
package com.lanravik.launcher.dna.net.search.model.bing;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "SearchSuggestion", strict = false)
public class BingSugResponseXml {
    @Element(name = "Section")
    public Selection selection;

    public static class Selection {
        @ElementList(entry = "Item", inline = true)
        public List<Item> itemList;
    }

    public static class Item {
        @Element(name = "Text")
        public String text;
    }
}
