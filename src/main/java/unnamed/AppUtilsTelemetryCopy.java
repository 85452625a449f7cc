// AppUtils.getPropertyValue, moved out of it: a copy of a telemetry SDK's event-property reader (typed property subclasses; reserved keys baseType/baseData), an analytics-upload SDK the build does not serve; it reads the obfuscated property classes w95/qv4/i73/k91/lw0/q00 and wq2, which the tree lacks. Nothing calls getPropertyValue, so it stays out of the build (left-out.txt).
package unnamed;

final class AppUtilsTelemetryCopy {
    /**
     * The key is checked before the value. A null key, "baseType" on anything but qv4, any
     * "baseType." prefix, and "baseData" are all reported and yield null. An unsupported subtype
     * or a null value is reported the same way, so a null result always follows a report.
     */
    public static Object getPropertyValue(w95 property) throws JSONException {
        String key = property.a;
        if (key == null) {
            ErrorReporter.reportError("Property key cannot be null.");
            return null;
        }

        if (key.equals("baseType") && !(property instanceof qv4)) {
            ErrorReporter.reportError("baseType must be a string.");
            return null;
        }
        if (key.startsWith("baseType.")) {
            ErrorReporter.reportError("baseType must be a string.");
            return null;
        }
        if (key.equals("baseData")) {
            ErrorReporter.reportError("baseData must be an object.");
            return null;
        }

        Object value = null;

        if (property instanceof qv4) {
            value = ((qv4) property).b;
        } else if (property instanceof i73) {
            value = ((i73) property).b;
        } else if (property instanceof k91) {
            value = ((k91) property).b;
        } else if (property instanceof lw0) {
            // Only lw0 values pass through wq2.b; the other subtypes return their field unchanged.
            value = wq2.b(((lw0) property).b);
        } else if (property instanceof q00) {
            value = ((q00) property).b;
        } else {
            ErrorReporter.reportError("Unsupported property type: " + property.c());
            return null;
        }

        if (value != null) {
            return value;
        }

        ErrorReporter.reportError("Value of property with key '" + key + "' cannot be null.");
        return null;
    }
}
