/*
 * A named service category with its entries, read from JSON.
 */
package com.cmstop.cloud.entities;

import java.util.List;

public class ServiceNameEntity {
    private String name;
    private List<ServiceListEntity> list;

    public String getName() {
        return name;
    }

    public List<ServiceListEntity> getList() {
        return list;
    }
}
