// Stand-in for com.google.firebase.database.DatabaseException (Firebase Realtime Database client): thrown when a
// stored value cannot be turned into the requested class.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
