/*
 * Stand-in for the Firebase Realtime Database client: the error a cancelled listener is told of.
 * The file-backed database never cancels a listener.
 */
package com.google.firebase.database;

/**
 * Lacks the real getCode, getMessage and toException.
 */
public class DatabaseError {
}
