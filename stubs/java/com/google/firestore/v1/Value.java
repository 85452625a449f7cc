package com.google.firestore.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. This is one field value: null,
// boolean, integer, double, string, bytes, array or map.
public final class Value implements Comparable<Value> {
    public enum Kind {
        NULL, BOOLEAN, INTEGER, DOUBLE, STRING, BYTES, ARRAY, MAP
    }

    public static final Value NULL = new Value(Kind.NULL, null);

    private final Kind kind;
    private final Object value;

    private Value(Kind kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** The value of a plain Java object (null, Boolean, Number, String, byte[], List or Map). */
    public static Value of(Object o) {
        if (o == null) {
            return NULL;
        } else if (o instanceof Value) {
            return (Value) o;
        } else if (o instanceof Boolean) {
            return new Value(Kind.BOOLEAN, o);
        } else if (o instanceof Double || o instanceof Float) {
            return new Value(Kind.DOUBLE, ((Number) o).doubleValue());
        } else if (o instanceof Number) {
            return new Value(Kind.INTEGER, ((Number) o).longValue());
        } else if (o instanceof byte[]) {
            return new Value(Kind.BYTES, ((byte[]) o).clone());
        } else if (o instanceof List) {
            List<Value> list = new ArrayList<>();
            for (Object item : (List<?>) o) {
                list.add(of(item));
            }
            return new Value(Kind.ARRAY, Collections.unmodifiableList(list));
        } else if (o instanceof Map) {
            Map<String, Value> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                map.put(String.valueOf(e.getKey()), of(e.getValue()));
            }
            return new Value(Kind.MAP, Collections.unmodifiableMap(map));
        }
        return new Value(Kind.STRING, String.valueOf(o));
    }

    public Kind getKind() {
        return kind;
    }

    public boolean getBooleanValue() {
        return kind == Kind.BOOLEAN && (Boolean) value;
    }

    public long getIntegerValue() {
        return kind == Kind.INTEGER ? (Long) value : 0L;
    }

    public double getDoubleValue() {
        return kind == Kind.DOUBLE ? (Double) value : kind == Kind.INTEGER ? (Long) value : 0D;
    }

    public String getStringValue() {
        return kind == Kind.STRING ? (String) value : "";
    }

    @SuppressWarnings("unchecked")
    public List<Value> getArrayValue() {
        return kind == Kind.ARRAY ? (List<Value>) value : Collections.emptyList();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Value> getMapValue() {
        return kind == Kind.MAP ? (Map<String, Value>) value : Collections.emptyMap();
    }

    /** The plain Java object of this value. */
    public Object toJava() {
        switch (kind) {
            case ARRAY: {
                List<Object> list = new ArrayList<>();
                for (Value v : getArrayValue()) {
                    list.add(v.toJava());
                }
                return list;
            }
            case MAP: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, Value> e : getMapValue().entrySet()) {
                    map.put(e.getKey(), e.getValue().toJava());
                }
                return map;
            }
            default:
                return value;
        }
    }

    /** Orders values by kind first, then by content, as Firestore orders them. */
    @Override
    public int compareTo(Value other) {
        int byKind = Integer.compare(order(kind), order(other.kind));
        if (byKind != 0) {
            return byKind;
        }
        switch (kind) {
            case NULL:
                return 0;
            case BOOLEAN:
                return Boolean.compare(getBooleanValue(), other.getBooleanValue());
            case INTEGER:
            case DOUBLE:
                return Double.compare(getDoubleValue(), other.getDoubleValue());
            case STRING:
                return getStringValue().compareTo(other.getStringValue());
            case BYTES: {
                byte[] a = (byte[]) value;
                byte[] b = (byte[]) other.value;
                for (int i = 0; i < Math.min(a.length, b.length); i++) {
                    int c = Integer.compare(a[i] & 0xff, b[i] & 0xff);
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(a.length, b.length);
            }
            case ARRAY: {
                List<Value> a = getArrayValue();
                List<Value> b = other.getArrayValue();
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int c = a.get(i).compareTo(b.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(a.size(), b.size());
            }
            default: {
                List<String> a = new ArrayList<>(getMapValue().keySet());
                List<String> b = new ArrayList<>(other.getMapValue().keySet());
                Collections.sort(a);
                Collections.sort(b);
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int c = a.get(i).compareTo(b.get(i));
                    if (c == 0) {
                        c = getMapValue().get(a.get(i)).compareTo(other.getMapValue().get(b.get(i)));
                    }
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(a.size(), b.size());
            }
        }
    }

    private static int order(Kind kind) {
        switch (kind) {
            case NULL:
                return 0;
            case BOOLEAN:
                return 1;
            case INTEGER:
            case DOUBLE:
                return 2;
            case STRING:
                return 3;
            case BYTES:
                return 4;
            case ARRAY:
                return 5;
            default:
                return 6;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Value && compareTo((Value) o) == 0 && (kind == ((Value) o).kind
                || (order(kind) == 2 && order(((Value) o).kind) == 2));
    }

    @Override
    public int hashCode() {
        return kind == Kind.INTEGER || kind == Kind.DOUBLE ? Double.hashCode(getDoubleValue())
                : kind == Kind.BYTES ? java.util.Arrays.hashCode((byte[]) value) : String.valueOf(toJava()).hashCode();
    }

    @Override
    public String toString() {
        return kind == Kind.BYTES ? "<bytes>" : String.valueOf(toJava());
    }
}
