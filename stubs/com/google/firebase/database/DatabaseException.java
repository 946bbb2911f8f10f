/* Stand-in for the Firebase Realtime Database client: a call that the database refuses. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
