/*
 * Vertical list of service titles; tapping one opens its URL in LinkActivity through
 * ActivityUtils.
 */
package com.cmstop.cloud.views;

import android.content.*;
import android.os.Bundle;
import android.widget.*;

import com.cmstop.cloud.base.ActivityUtils;
import com.cmstop.cloud.entities.ServiceListEntity;

import java.util.List;

public class ServiceRecommendView extends LinearLayout {

    public ServiceRecommendView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(List<ServiceListEntity> services, String pageSource) {
        // Old rows are removed first, so a repeat call replaces the list rather than adding to it;
        // null leaves the view empty.
        removeAllViews();
        if (services == null) return;
        for (ServiceListEntity service : services) {
            TextView row = new TextView(getContext());
            row.setText(service.getTitle());
            // Each tap builds a fresh intent and bundle.
            row.setOnClickListener(v -> ActivityUtils.startNewsDetailActivity(getContext(), new Intent(),
                    new Bundle(), service, false));
            addView(row);
        }
    }
}
