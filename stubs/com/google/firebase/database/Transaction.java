/* Stand-in for the Firebase Realtime Database client: a change made from the data as it stands. */
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    /** What doTransaction returns: the value to store. */
    public static class Result {
        final Object value;

        Result(Object value) {
            this.value = value;
        }
    }

    /**
     * Firebase also offers Transaction.abort(), which this stub lacks.
     */
    public static Result success(MutableData currentData) {
        return new Result(currentData.getValue());
    }
}
