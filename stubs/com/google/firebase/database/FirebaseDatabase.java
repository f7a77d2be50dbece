/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The whole
 * tree is read from the JSON file named by the system property kesha.database (by default the
 * sample database stubs/database.json) each time a listener is added.
 */
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no initialised FirebaseApp, unlike the real getInstance.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }
}
