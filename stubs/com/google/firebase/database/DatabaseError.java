// Replacement for Firebase's DatabaseError: the in-memory database never fails, so this stands
// only as the type that listeners name.
package com.google.firebase.database;

/**
 * Has no code or message, unlike Firebase's.
 */
public class DatabaseError {
}
