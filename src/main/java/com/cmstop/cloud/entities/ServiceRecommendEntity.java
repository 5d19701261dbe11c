/*
 * Gson target for the service response: the category list plus a flat list of recommended
 * services.
 */
package com.cmstop.cloud.entities;

import java.util.List;

public class ServiceRecommendEntity {
    private List<ServiceNameEntity> service_type;
    private List<ServiceListEntity> recommends;

    public List<ServiceNameEntity> getService_type() {
        return service_type;
    }

    public List<ServiceListEntity> getRecommends() {
        return recommends;
    }
}
