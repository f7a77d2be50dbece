/*
 * Stand-in for the Firebase Realtime Database client: the value of one node of the JSON tree.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /**
     * Children in the database's key order: integer keys first, numerically, then the rest as
     * strings.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            object.keys().forEachRemaining(keys::add);
            keys.sort(DataSnapshot::compareKeys);
            for (String key : keys)
                children.add(new DataSnapshot(object.opt(key)));
        }
        return children;
    }

    private static int compareKeys(String a, String b) {
        boolean aInteger = a.matches("-?\\d{1,9}"), bInteger = b.matches("-?\\d{1,9}");
        if (aInteger && bInteger)
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        return aInteger != bInteger ? (aInteger ? -1 : 1) : a.compareTo(b);
    }

    /**
     * Strings and booleans as they are; an object's keys go onto the fields of the same name, and
     * keys with no such field are skipped. A missing node gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null)
            return null;
        if (type == boolean.class)
            return (T) (Boolean) value;
        if (type == String.class || type == Boolean.class)
            return type.cast(value);
        // Number types and nested objects get no conversion and fail here; the real client
        // converts both.
        try {
            T object = type.getDeclaredConstructor().newInstance();
            JSONObject keys = (JSONObject) value;
            for (Field field : type.getDeclaredFields()) {
                if (keys.has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, keys.get(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("cannot map onto " + type.getName(), e);
        }
    }
}
