package com.trs.ta.entity;

/** Stand-in for the analytics SDK's account event types. */
public enum TRSAccountEventType {
    MODIFY
}
