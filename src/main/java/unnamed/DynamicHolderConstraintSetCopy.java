// A method of DynamicHolder, moved out of it: a copy of androidx ConstraintLayoutStates.parseConstraintSet (ConstraintSet XML parsing into Constraint builders: Layout/Motion/PropertySet/Transform fillFromAttributes, custom attributes), which reads members the served constraintlayout jar keeps package-private; nothing calls loadConstraintSet (the public ConstraintSet.load(Context, XmlPullParser) does this job), so it stays out of the build (left-out.txt).
final class DynamicHolderConstraintSetCopy {
    /**
     * Only the first "id" attribute is used; the method returns after handling it, and the loader
     * is stored under that id even when parsing stopped on an error.
     */
    public void loadConstraintSet(Context resources, XmlPullParser xmlPullParser) {
        LayoutLoader loader = new LayoutLoader();
        int n = xmlPullParser.getAttributeCount();
        for (int i = 0; i < n; ++i) {
            int id;
            String string = xmlPullParser.getAttributeName(i);
            String string2 = xmlPullParser.getAttributeValue(i);
            if (string == null || string2 == null || !"id".equals(string)) continue;
            // "@+id/name" style values are resolved by resource name in this app's package.
            if (string2.contains("/")) {
                String idName = string2.substring(string2.indexOf(47) + 1);
                id = resources.getResources().getIdentifier(idName, "id", resources.getPackageName());
            } else {
                id = -1;
            }
            if (id == -1) {
                // Values without '/' are parsed as a number after their first character, e.g.
                // "x12" gives 12; a non-numeric rest throws NumberFormatException.
                if (string2.length() > 1) {
                    id = Integer.parseInt(string2.substring(1));
                } else {
                    Log.e((String)"ConstraintLayoutStates", (String)"error in parsing id");
                }
            }
            try {
                int eventType = xmlPullParser.getEventType();
                LayoutBuilder builder = null;
                parsing:
                while (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tags are compared lowercased, while start tags below are
                                // matched case-sensitively.
                                switch (xmlPullParser.getName().toLowerCase(Locale.ROOT)) {
                                    case "guideline":
                                    case "constraint": 
                                    case "constraintoverride": {
                                        // Closing a constraint, guideline or override files the
                                        // builder under its view id and clears it, so later child
                                        // tags need a new opening tag.
                                        loader.constraints.put(builder.viewId, builder);
                                        builder = null;
                                        break;
                                    }
                                    case "constraintset": {
                                        // the end of the set stops parsing
                                        break parsing;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        } else {
                            switch (xmlPullParser.getName()) {
                                case "CustomMethod": 
                                case "CustomAttribute": {
                                    // Child tags only fill the builder that is currently open;
                                    // outside one they abort the whole parse with the XML line
                                    // number.
                                    if (builder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlPullParser.getLineNumber());
                                    }
                                    ConstraintSupport.parseCustomAttributes(resources, xmlPullParser, builder.customAttributes);
                                    break;
                                }
                                case "ConstraintOverride": {
                                    builder = LayoutLoader.parseConstraint(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser), true);
                                    break;
                                }
                                case "Layout": {
                                    if (builder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlPullParser.getLineNumber());
                                    }
                                    builder.layout.fillFromAttributes(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser));
                                    break;
                                }
                                case "Motion": {
                                    if (builder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlPullParser.getLineNumber());
                                    }
                                    builder.motion.fillFromAttributes(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser));
                                    break;
                                }
                                case "PropertySet": {
                                    if (builder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlPullParser.getLineNumber());
                                    }
                                    builder.propertySet.fillFromAttributes(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser));
                                    break;
                                }
                                case "Barrier": {
                                    LayoutBuilder barrier = LayoutLoader.parseConstraint(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser), false);
                                    barrier.layout.helperType = 1;
                                    builder = barrier;
                                    break;
                                }
                                case "Transform": {
                                    if (builder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlPullParser.getLineNumber());
                                    }
                                    builder.transform.fillFromAttributes(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser));
                                    break;
                                }
                                case "Guideline": {
                                    LayoutBuilder guideline = LayoutLoader.parseConstraint(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser), false);
                                    guideline.layout.isGuideline = true;
                                    builder = guideline;
                                    break;
                                }
                                case "Constraint": {
                                    builder = LayoutLoader.parseConstraint(resources, Xml.asAttributeSet((XmlPullParser)xmlPullParser), false);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    } else {
                        xmlPullParser.getName();
                    }
                    eventType = xmlPullParser.next();
                }
            }
            catch (XmlPullParserException xmlPullParserException) {
                Log.e((String)"ConstraintSet", (String)"Error parsing XML resource", (Throwable)xmlPullParserException);
            }
            catch (IOException iOException) {
                Log.e((String)"ConstraintSet", (String)"Error parsing XML resource", (Throwable)iOException);
            }
            ((SparseArray)this.secondary).put(id, loader);
            return;
        }
    }
}
