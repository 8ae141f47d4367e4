// Stand-in for Firebase Realtime Database's entry point: the database is the JSON file
// <data folder>/database.json, the data folder being the system property "themes.data"
// (default "stubs/data", relative to the working directory).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    /** Reads the whole database afresh; a missing file is an empty database (null). */
    static Object load() throws Exception {
        File file = new File(System.getProperty("themes.data", "stubs/data"), "database.json");
        if (!file.isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return tree(new JSONTokener(text).nextValue());
    }

    /** JSON to nodes: objects and arrays become key-ordered maps, numbers Long or Double;
     *  null values and empty objects are dropped, as the real database stores none. */
    private static Object tree(Object json) throws Exception {
        if (json instanceof JSONObject || json instanceof JSONArray) {
            Map<String, Object> map = new TreeMap<>(DataSnapshot.KEY_ORDER);
            JSONObject object = json instanceof JSONObject ? (JSONObject) json : null;
            JSONArray array = object == null ? (JSONArray) json : null;
            int size = object != null ? object.length() : array.length();
            JSONArray names = object != null ? object.names() : null;
            for (int i = 0; i < size; i++) {
                String key = names != null ? names.getString(i) : String.valueOf(i);
                Object child = tree(object != null ? object.get(key) : array.get(i));
                if (child != null) {
                    map.put(key, child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json;
    }
}
