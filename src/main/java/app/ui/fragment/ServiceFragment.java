/*
 * Shows service categories in a pull-to-refresh list whose header is a ServiceRecommendView of
 * recommended services. Only pull-down refreshing is enabled. The first load is started by running
 * that refresh from code, and the retry button calls the same loadServiceData. Each successful
 * response rebuilds the header and a new ServiceTypeAdapter, then stamps the last-refresh time.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cmstop.cloud.adapters.ServiceTypeAdapter;
import com.cmstop.cloud.base.BaseFragment;
import com.cmstop.cloud.entities.ServiceListEntity;
import com.cmstop.cloud.entities.ServiceNameEntity;
import com.cmstop.cloud.entities.ServiceRecommendEntity;
import com.cmstop.cloud.views.LoadingView;
import com.cmstop.cloud.views.ServiceRecommendView;
import com.cmstop.ctmediacloud.CTMediaCloudRequest;
import com.cmstop.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.xjmty.kzdqrmtzx.R;

import java.util.List;

public class ServiceFragment extends BaseFragment {
    private PullToRefreshListView refreshListView;
    private LoadingView loadingView;

    private ListView contentListView;
    private ServiceRecommendView recommendView;
    private List<ServiceListEntity> recommends;
    private List<ServiceNameEntity> serviceTypes;
    /**
     * Read from the "pageSource" argument and passed to the recommend header with each data set.
     */
    private String pageSource;

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            pageSource = getArguments().getString("pageSource");
        }
    }

    @Override
    protected void initView(View view) {
        refreshListView = findView(R.id.pull_list);
        refreshListView.setOnRefreshListener(new ServiceRefreshListener());
        // Pull-up and scroll loading are turned off, which leaves pull-down as the only gesture
        // that loads data.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(false);
        loadingView = findView(R.id.loading_view);
        contentListView = refreshListView.getRefreshableView();
        recommendView = new ServiceRecommendView(currentActivity);
        // The recommend view is added as a list header, so it scrolls together with the service
        // types below it.
        contentListView.addHeaderView(recommendView);

        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadServiceData();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // Starts the first load by running a pull refresh from code, which reaches loadServiceData
        // through the listener.
        refreshListView.doPullRefreshing(true, 50);
    }

    @Override
    public void onClick(View v) {

    }

    private class ServiceRefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            loadServiceData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

        }
    }

    private void loadServiceData() {
        // Ignores refreshes while a request is still running.
        if (loadingView.isLoading()) return;
        loadingView.startLoading();

        CTMediaCloudRequest.getInstance().requestServiceData(ServiceRecommendEntity.class, new CmsSubscriber<ServiceRecommendEntity>(currentActivity) {
            @Override
            public void onSuccess(ServiceRecommendEntity entity) {
                // The pull header is reset before the result is inspected, so an empty response
                // also ends the refresh state.
                finishRefresh(true);
                if (entity == null) {
                    loadingView.showEmpty();
                    return;
                }
                serviceTypes = entity.getService_type();
                recommends = entity.getRecommends();
                // Content is shown when either list has entries, so the other one may still be
                // null when it reaches the header or the adapter.
                if ((serviceTypes != null && serviceTypes.size() > 0) || (recommends != null && recommends.size() > 0)) {
                    recommendView.setData(recommends, pageSource);
                    // Every success creates a new adapter that replaces the old one, rather than
                    // updating it in place.
                    BaseAdapter serviceAdapter = new ServiceTypeAdapter(serviceTypes,
                            currentActivity);
                    contentListView.setAdapter(serviceAdapter);
                    serviceAdapter.notifyDataSetChanged();
                    loadingView.stopLoading();
                } else {
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure keeps the previous last-updated label and shows the retry state.
                finishRefresh(false);
                loadingView.showFailed();
            }
        });
    }

    private void finishRefresh(boolean isSuccess) {
        // Completes both the pull-down and pull-up states, even though only pull-down is enabled.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (isSuccess) {
            updateRefreshTime();
        }
    }

    private void updateRefreshTime() {
        String freshTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(freshTime);
    }
}
