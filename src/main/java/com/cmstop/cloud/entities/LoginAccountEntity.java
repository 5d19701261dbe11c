package com.cmstop.cloud.entities;

import com.cmstop.cloud.listener.LoginType;

import java.io.Serializable;

public class LoginAccountEntity implements Serializable {
    private LoginType type;
    private boolean isSuccess;

    public LoginAccountEntity(LoginType type, boolean isSuccess) {
        this.type = type;
        this.isSuccess = isSuccess;
    }
}
