/*
 * Lists service categories; each row shows a category name above that category's services, built
 * by ServiceRecommendView.
 */
package com.cmstop.cloud.adapters;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.cmstop.cloud.entities.ServiceNameEntity;
import com.cmstop.cloud.views.ServiceRecommendView;

import java.util.*;

public class ServiceTypeAdapter extends ArrayAdapter<ServiceNameEntity> {

    public ServiceTypeAdapter(List<ServiceNameEntity> types, Context context) {
        // A null list becomes an empty one. Layout id 0 is never inflated, because getView builds
        // each row itself.
        super(context, 0, types == null ? new ArrayList<ServiceNameEntity>() : types);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceRecommendView row = new ServiceRecommendView(getContext());
        row.setData(getItem(position).getList(), null);
        TextView name = new TextView(getContext());
        name.setText(getItem(position).getName());
        // Index 0 puts the name above the service rows that setData added.
        row.addView(name, 0);
        return row;
    }
}
