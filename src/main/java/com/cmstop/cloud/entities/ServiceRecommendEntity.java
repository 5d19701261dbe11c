package com.cmstop.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ServiceRecommendEntity implements Serializable {
    private List<ServiceNameEntity> service_type;
    private List<ServiceListEntity> recommends;

    public List<ServiceNameEntity> getService_type() {
        return service_type;
    }

    public List<ServiceListEntity> getRecommends() {
        return recommends;
    }
}
