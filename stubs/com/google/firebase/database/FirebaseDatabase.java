// Replacement for Firebase's Realtime Database: one in-memory tree per process, held as Jackson
// tree nodes; DatabaseReference reads, writes and listens to it.
package com.google.firebase.database;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Data lives only in memory here, unlike Firebase, which stores it on its servers and syncs
     * it.
     */
    final ObjectNode root = MAPPER.createObjectNode();
    final List<Map.Entry<DatabaseReference, ValueEventListener>> listeners = new ArrayList<>();
    long pushCount;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
