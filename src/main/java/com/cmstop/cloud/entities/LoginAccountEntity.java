package com.cmstop.cloud.entities;

import com.cmstop.cloud.listener.LoginType;

import java.io.Serializable;

public class LoginAccountEntity implements Serializable {

    public LoginAccountEntity(LoginType type, boolean isSuccess) {
    }
}
