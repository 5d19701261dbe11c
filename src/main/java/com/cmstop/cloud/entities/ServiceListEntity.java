/*
 * A service entry, shaped exactly like a news item with a title and a URL.
 */
package com.cmstop.cloud.entities;

public class ServiceListEntity extends NewItem {
}
