// Replacement for Firebase's DatabaseReference: a path into FirebaseDatabase's in-memory tree.
// Listeners are called later on the main thread, as the service calls them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.AbstractMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    /** A JSON pointer such as "/Post/key"; empty for the root. */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** A child with a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        // Keys are a counter here, unlike Firebase's time-based 20-character push IDs.
        return child(String.format("-P%012d", ++database.pushCount));
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void keepSynced(boolean keepSynced) {
        // Nothing is remote, so there is nothing to keep in sync.
    }

    /** Stores a string, map or model object, replacing what was here. */
    public void setValue(Object value) {
        // setValue(null) keeps the key with a null value here, while Firebase deletes the node.
        parent().set(getKey(), FirebaseDatabase.MAPPER.valueToTree(value));
        changed();
    }

    public void removeValue() {
        parent().remove(getKey());
        changed();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.add(new AbstractMap.SimpleEntry<>(this, listener));
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.removeIf(entry -> entry.getValue() == listener && entry.getKey().path.equals(path));
    }

    private ObjectNode parent() {
        return database.root.withObject(JsonPointer.compile(path.substring(0, path.lastIndexOf('/'))));
    }

    /** Hands each listener at, above or below this node its node's new value. */
    private void changed() {
        for (Map.Entry<DatabaseReference, ValueEventListener> entry : database.listeners) {
            String listened = entry.getKey().path + "/";
            if (listened.startsWith(path + "/") || (path + "/").startsWith(listened)) {
                entry.getKey().deliver(entry.getValue());
            }
        }
    }

    /** Calls the listener later unless it is removed by then, as the service does. */
    private void deliver(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (database.listeners.contains(new AbstractMap.SimpleEntry<>(this, listener))) {
                listener.onDataChange(new DataSnapshot(getKey(), database.root.at(path)));
            }
        });
    }
}
