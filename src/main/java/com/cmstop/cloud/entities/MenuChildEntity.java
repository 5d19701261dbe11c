/*
 * Serializable menu id that the first tab receives as a fragment argument.
 */
package com.cmstop.cloud.entities;

import java.io.Serializable;

public class MenuChildEntity implements Serializable {
    private int menuid;

    public MenuChildEntity(int menuid) {
        this.menuid = menuid;
    }

    public int getMenuid() {
        return menuid;
    }
}
