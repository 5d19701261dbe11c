package com.cmstop.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ServiceNameEntity implements Serializable {
    private String name;
    private List<ServiceListEntity> list;

    public String getName() {
        return name;
    }

    public List<ServiceListEntity> getList() {
        return list;
    }
}
