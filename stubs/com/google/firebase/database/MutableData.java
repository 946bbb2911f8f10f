/* Stand-in for the Firebase Realtime Database client: the data that a transaction reads and changes. */
package com.google.firebase.database;

public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Stores any object as given; Firebase converts it.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
