// Stand-in for Firebase Realtime Database's ValueEventListener: receives a node's whole value.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
