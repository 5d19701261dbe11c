package com.trs.ta.entity;

import java.util.*;

/** Stand-in for the analytics SDK's account: its id and the fields that changed. */
public class TRSUserAccount {
    private final String id;
    private final Map<String, String> extras = new HashMap<>();

    public TRSUserAccount(String id) {
        this.id = id;
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        return id + " " + extras;
    }
}
