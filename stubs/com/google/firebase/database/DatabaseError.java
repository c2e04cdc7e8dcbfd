// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database client). The in-memory
// database never cancels a listener, and no caller reads an error, so it has no members.
package com.google.firebase.database;

public class DatabaseError {
}
