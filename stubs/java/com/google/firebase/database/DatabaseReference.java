// Stand-in for Firebase Realtime Database's DatabaseReference: a Query on a node path that can
// go down to child nodes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    /** One child name or a slash-separated path such as "a/b". */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                childPath.add(part);
            }
        }
        return new DatabaseReference(childPath);
    }
}
