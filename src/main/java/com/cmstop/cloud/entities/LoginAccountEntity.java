/*
 * Login event type; its constructor keeps neither argument.
 */
package com.cmstop.cloud.entities;

import com.cmstop.cloud.listener.LoginType;

public class LoginAccountEntity {

    public LoginAccountEntity(LoginType type, boolean isSuccess) {
    }
}
