// Stand-in for Firebase Realtime Database's Query: reads its node from the JSON database and
// calls the listeners back on the main thread, children ordered by key or by orderByChild.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public class Query {
    final List<String> path;
    private final String orderBy;

    Query(List<String> path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String key) {
        return new Query(path, key);
    }

    /** The data file does not change while the app runs, so the listener is called once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot = read(listener, null);
                if (snapshot != null) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot = read(null, listener);
                String previous = null;
                if (snapshot != null) {
                    for (DataSnapshot child : snapshot.getChildren()) {
                        listener.onChildAdded(child, previous);
                        previous = child.getKey();
                    }
                }
            }
        });
        return listener;
    }

    private DataSnapshot read(ValueEventListener value, ChildEventListener child) {
        try {
            Object node = FirebaseDatabase.load();
            for (String name : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
            }
            return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), node, orderBy);
        } catch (Exception e) {
            // Here, any failure to read or parse the file cancels the listener. The real database
            // cancels a read only when the server refuses it, such as when its rules deny access.
            DatabaseError error = new DatabaseError("Can't read the database: " + e);
            if (value != null) {
                value.onCancelled(error);
            } else {
                child.onCancelled(error);
            }
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
