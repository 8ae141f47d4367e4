// Stand-in for Firebase Storage's entry point: objects are the files under
// <data folder>/storage/, the data folder being the system property "themes.data"
// (default "stubs/data", relative to the working directory).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
