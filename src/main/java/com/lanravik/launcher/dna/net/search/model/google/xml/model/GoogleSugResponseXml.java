/*
 * Simple XML model of a Google toolbar suggestion reply: the toplevel root holds inline
 * CompleteSuggestion elements, each wrapping a suggestion element whose data attribute is the
 * suggested text.
 */
package com.lanravik.launcher.dna.net.search.model.google.xml.model;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "toplevel")
public class GoogleSugResponseXml {

    @ElementList(entry = "CompleteSuggestion", inline = true)
    public List<CompleteSuggestion> completeSuggestionList;

    public static class CompleteSuggestion {
        @Element(name = "suggestion")
        public Suggestion suggestion;
    }

    public static class Suggestion {
        @Attribute(name = "data")
        public String data;
    }
}
