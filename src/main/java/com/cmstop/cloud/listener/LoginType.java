/*
 * Login modes passed when opening the login screen.
 */
package com.cmstop.cloud.listener;

public enum LoginType {
    LOGIN
}
