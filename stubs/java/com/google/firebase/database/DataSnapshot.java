// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable node (maps ordered by key,
// Long, Double, Boolean or String) with getValue(Class) filling a bean through its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    /** The database's key order: integer keys first, by value, then the others as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Long x = number(a);
            Long y = number(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        }
    };

    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String name = key;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
                name = part;
            }
        }
        return new DataSnapshot(name, node, null);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** In key order, or by the orderByChild value of the query that read this node
     *  (missing first, then false, true, numbers, texts, objects; ties by key). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue(), null));
            }
        }
        if (orderBy != null) {
            Collections.sort(children, new Comparator<DataSnapshot>() {
                @Override
                public int compare(DataSnapshot a, DataSnapshot b) {
                    return compareValues(a.child(orderBy).value, b.child(orderBy).value);
                }
            });
        }
        return children;
    }

    /** Long, Double, Boolean, String, a List (keys 0..n-1) or a Map; null when absent. */
    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> type) {
        // A bean type read from a text, number or boolean node gives null here, while Firebase's
        // mapper throws a DatabaseException for such a conversion.
        if (value == null || (!(value instanceof Map) && bean(type))) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T result = (T) convert(value, type);
        return result;
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        boolean list = true;
        int index = 0;
        for (Object name : map.keySet()) {
            list &= name.equals(String.valueOf(index++));
        }
        List<Object> values = new ArrayList<>();
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            values.add(plain(entry.getValue()));
            copy.put((String) entry.getKey(), plain(entry.getValue()));
        }
        // Only keys that run exactly 0..n-1 in order make a list here. Firebase also turns sparse
        // integer keys into a list, padded with nulls, when more than half the slots are filled.
        return list ? values : copy;
    }

    private static boolean bean(Type type) {
        return type instanceof Class && !((Class<?>) type).isPrimitive() && type != Object.class
                && !((Class<?>) type).getName().startsWith("java.");
    }

    /** Converts a node to a setter's parameter type; a child with no setter is ignored. */
    private static Object convert(Object node, Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType
                ? ((ParameterizedType) type).getRawType() : type);
        boolean map = node instanceof Map;
        if (raw == Object.class) {
            return plain(node);
        } else if (raw == String.class && !map) {
            // Any node that is not a map becomes text here, so a number 5 is read as "5".
            // Firebase's mapper refuses to turn a number into a String and throws.
            return node.toString();
        } else if ((raw == Boolean.class || raw == boolean.class) && node instanceof Boolean) {
            return node;
        } else if (node instanceof Number && (raw == Integer.class || raw == int.class)) {
            return ((Number) node).intValue();
        } else if (node instanceof Number && (raw == Long.class || raw == long.class)) {
            return ((Number) node).longValue();
        } else if (node instanceof Number && (raw == Double.class || raw == double.class)) {
            return ((Number) node).doubleValue();
        } else if (raw == List.class && map) {
            Type item = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object child : ((Map<?, ?>) node).values()) {
                list.add(convert(child, item));
            }
            return list;
        } else if (map && bean(raw)) {
            try {
                Object target = raw.getConstructor().newInstance();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                    String setter = "set" + ((String) entry.getKey()).replace("-", "");
                    for (Method method : raw.getMethods()) {
                        if (method.getName().equalsIgnoreCase(setter)
                                && method.getParameterTypes().length == 1) {
                            method.invoke(target,
                                    convert(entry.getValue(), method.getGenericParameterTypes()[0]));
                            break;
                        }
                    }
                }
                return target;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Can't fill " + raw.getName(), e);
            }
        }
        // Failures throw a plain RuntimeException here, while Firebase throws its own
        // DatabaseException.
        throw new RuntimeException("Can't convert " + node.getClass().getSimpleName() + " to " + type);
    }

    private static int compareValues(Object a, Object b) {
        int rank = rank(a) - rank(b);
        if (rank != 0 || a == null || a instanceof Map) {
            return rank;
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        @SuppressWarnings("unchecked")
        int order = ((Comparable<Object>) a).compareTo(b);
        return order;
    }

    private static int rank(Object node) {
        return node == null ? 0 : node instanceof Boolean ? 1 : node instanceof Number ? 2
                : node instanceof String ? 3 : 4;
    }

    private static Long number(String text) {
        return text.matches("-?[0-9]{1,18}") ? Long.valueOf(text) : null;
    }
}
