/*
 * Stand-in for the Firebase Realtime Database client: a path of keys into the JSON tree that
 * FirebaseDatabase names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseReference {

    private static final Set<ValueEventListener> attached = new HashSet<>();

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the node now and hands it to the listener later on the main looper, never inside this
     * call, as the real client does; a listener removed before then hears nothing.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object node;
        try {
            String file = System.getProperty("kesha.database", "stubs/database.json");
            node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("database file unreadable", e);
        }
        for (String key : path)
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        DataSnapshot snapshot = new DataSnapshot(node);
        attached.add(listener);
        // Delivered once; later file changes reach no listener, unlike the real client, which
        // reports each change.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (attached.contains(listener))
                listener.onDataChange(snapshot);
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(listener);
    }
}
