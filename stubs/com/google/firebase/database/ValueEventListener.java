/*
 * Stand-in for the Firebase Realtime Database client: told each value of the node it listens on.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
