// ThemePackageUtils.parseVersionToProto and matchesCondition, moved out of it: matchesCondition is the ads SDK's targeting-condition match of a JSON value against its obfuscated fg1 condition (t() path list, children), recursive and called by nothing else (`grep -rn matchesCondition src`); parseVersionToProto is the ads SDK's version message built from "major.minor.patch" (presence bits 1, 2, 4) through the SDK's obfuscated builder classes (pp0/rp0/bo); the ads SDK is not served, and its stand-in dramerex.bo was written for the Kotlin twin LauncherCompatUtils.buildVersionProto, whose builder form differs. `grep -rn parseVersionToProto src` finds no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class ThemePackageUtilsAdsCopy {
    public static final dramerex.bo parseVersionToProto(String str) {
        dramerex.pp0 newBuilder = dramerex.bo.o();

        List split = str != null
                ? StringUtils.splitLimit(str, new String[]{"."}, 6)
                : java.util.Collections.EMPTY_LIST;

        if (split.size() == 3) {
            Long majorPart = NumberParser.parseLongOrNull((String) split.get(0));
            long longValue = majorPart != null ? majorPart.longValue() : 0L;

            newBuilder.b();
            dramerex.bo versionInfo = (dramerex.bo) newBuilder.b;

            dramerex.bo.p(versionInfo, dramerex.bo.o(versionInfo) | 1);
            dramerex.bo.q(versionInfo, longValue);

            Long minorPart = NumberParser.parseLongOrNull((String) split.get(1));
            long longValue2 = minorPart != null ? minorPart.longValue() : 0L;

            newBuilder.b();
            dramerex.bo versionInfo2 = (dramerex.bo) newBuilder.b;

            dramerex.bo.p(versionInfo2, dramerex.bo.o(versionInfo2) | 2);
            dramerex.bo.s(versionInfo2, longValue2);

            Long buildPart = NumberParser.parseLongOrNull((String) split.get(2));
            long longValue3 = buildPart != null ? buildPart.longValue() : 0L;

            newBuilder.b();
            dramerex.bo versionInfo3 = (dramerex.bo) newBuilder.b;

            dramerex.bo.p(versionInfo3, dramerex.bo.o(versionInfo3) | 4);
            dramerex.bo.r(versionInfo3, longValue3);
        }

        dramerex.rp0 build = newBuilder.a();
        return (dramerex.bo) build;
    }

    /**
     * Booleans become "1" or "0" before pattern matching, as in flattenToString. The pattern is
     * compiled on every call. An empty array never matches, and one matching element is enough.
     */
    public static boolean matchesCondition(JsonValue value, dramerex.fg1 condition) {
        if (condition.B()) {
            String pattern = condition.u();

            String string;
            if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof String) {
                string = value.getAsString();
            } else if (value instanceof JsonPrimitive && value.getAsJsonPrimitive().value instanceof Boolean) {
                string = value.getAsBoolean() ? "1" : "0";
            } else {
                string = value.toString();
            }

            Pattern compiled = Pattern.compile(pattern);

            return compiled.matcher(string).matches();
        }

        if (condition.x()) {
            Boolean booleanResult = matchesBoolean(value, condition.p());
            if (booleanResult != null) {
                return booleanResult;
            }
        } else if (!condition.A()) {
            if (!condition.v()) {
                return true;
            }

            dramerex.fg1 child = condition.o();

            if (!(value instanceof HeaderList2)) {
                return false;
            }

            HeaderList2 arrayNode = value.getAsJsonArray();

            if ((Object) arrayNode instanceof Collection && ((Collection) (Object) arrayNode).isEmpty()) {
                return false;
            }

            for (JsonValue elem : (ArrayList<JsonValue>) arrayNode.elements) {
                if (child.t().isEmpty()) {
                    if (matchesCondition(elem, child)) {
                        return true;
                    }
                } else if (elem instanceof JsonObjectWrapper) {
                    JsonObjectWrapper adRequestMap = elem.getAsJsonObject();
                    boolean inner = false;

                    if (!child.t().isEmpty()) {
                        SkippableList path = child.t();

                        JsonValue childValue = resolvePath(adRequestMap, path);
                        if (childValue != null) {
                            inner = matchesCondition(childValue, child);
                        }
                    }

                    if (inner) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            boolean isPrimitive = value instanceof JsonPrimitive;
            if (isPrimitive && value.getAsJsonPrimitive().value instanceof Number) {
                return compareNumber(condition, value.getAsNumber().doubleValue());
            }

            if (isPrimitive && value.getAsJsonPrimitive().value instanceof Boolean) {
                return compareNumber(condition, value.getAsBoolean() ? 1.0 : 0.0);
            }

            String string;
            if (isPrimitive && value.getAsJsonPrimitive().value instanceof String) {
                string = value.getAsString();
            } else {
                string = value.toString();
            }

            Locale locale = Locale.ROOT;
            String lowercase = string.toLowerCase(locale);

            Double doubleValue = kotlin.text.StringsKt.toDoubleOrNull(lowercase);
            if (doubleValue != null) {
                return compareNumber(condition, doubleValue);
            }
        }

        return false;
    }
}
