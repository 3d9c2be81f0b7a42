// Replacement for Firebase's DataSnapshot: a node of FirebaseDatabase's tree handed to a
// listener; Jackson maps it onto models.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final String key;
    /** A missing node where there is none. */
    private final JsonNode node;

    DataSnapshot(String key, JsonNode node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(name, node.path(name));
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        TreeSet<String> names = new TreeSet<>();
        node.fieldNames().forEachRemaining(names::add);
        List<DataSnapshot> children = new ArrayList<>();
        for (String name : names) {
            children.add(child(name));
        }
        return children;
    }

    /** A string, number or boolean, a Map for a node with children, or null. */
    public Object getValue() {
        // Whole numbers come back as Integer here, unlike Firebase, which gives Long.
        return getValue(Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.MAPPER.convertValue(node, valueType);
    }
}
