/* Stand-in for the Firebase Realtime Database client: a failed read. The in-memory tree has none. */
package com.google.firebase.database;

public class DatabaseError {
    private final int code;

    DatabaseError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
