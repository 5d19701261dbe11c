/*
 * Shows a paged news list under a header with up to four entry cards (newspaper, radio, TV, live),
 * all filled from one CTMediaCloudRequest call per page. loadData is the only fetch path; it is
 * reached from view setup, pull-to-refresh, load-more and the retry button. Its success callback
 * replaces or appends list items depending on pageIndex and configures the cards from the
 * response's extra entries. Card clicks read what that callback left behind, namely the last
 * response in rongMeiEntity and the stream URLs stored as view tags, while item clicks open the
 * news detail for the adapter entry at that position.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.ImageLoadHelper;

import com.cmstop.cloud.activities.LinkActivity;
import com.cmstop.cloud.activities.LiveActivity;
import com.cmstop.cloud.activities.TvBroadcastActivity;
import com.cmstop.cloud.adapters.BaseRecyclerAdapter;
import com.cmstop.cloud.adapters.RongMeiNewsAdapter;
import com.cmstop.cloud.base.ActivityUtils;
import com.cmstop.cloud.base.BaseFragment;
import com.cmstop.cloud.base.ImageOptionsUtils;
import com.cmstop.cloud.entities.MenuChildEntity;
import com.cmstop.cloud.entities.NewItem;
import com.cmstop.cloud.entities.RongMeiEntity;
import com.cmstop.cloud.helper.ContextHelper;
import com.cmstop.cloud.views.LoadingView;
import com.cmstop.ctmediacloud.CTMediaCloudRequest;
import com.cmstop.ctmediacloud.base.CmsSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.kzdqrmtzx.R;

import java.io.Serializable;
import java.util.List;

//融媒体商阅
public class RongMeiFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    private LoadingView loadingView;
    private RecyclerView recyclerView;
    /**
     * The menu passed in the "entity" argument. Its menu id goes with every request and is
     * forwarded to the radio, TV and live screens.
     */
    private MenuChildEntity menuEntity;
    /**
     * Holds the latest response that passed the null checks. Only the most recent page is kept, so
     * the live card passes that page's items rather than the whole adapter list.
     */
    private RongMeiEntity rongMeiEntity;
    private RongMeiNewsAdapter adapter;
    private TextView titleView;
    /**
     * Stays true until a request succeeds. It decides whether loadData shows the full loading
     * screen and whether a failure shows the retry state.
     */
    private boolean isFirstLoad = true;
    private TextView newsNameView;
    private TextView radioNameView;
    private TextView liveNameView;
    private TextView watchNameView;
    private TextView listenDescView;
    private TextView newsDescView;
    private TextView watchDescView;
    private TextView liveDescView;

    private RongMeiEntity cachedEntity;
    private ImageView headerBgView;

    private CardView newspapersCard;
    private CardView listenRadioCard;
    private CardView watchTvCard;
    private CardView liveCard;

    /**
     * The next page to request, starting at 1. It advances only after a success that passes the
     * null checks, and pull-to-refresh resets it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private void loadHeaderBackground(RongMeiEntity.HeaderEntity entity) {
        // When the header has no background URL the call is skipped and the current image stays in
        // place.
        if (!TextUtils.isEmpty(entity.getBg())) {
            ImageLoadHelper.loadImage(entity.getBg(), headerBgView,
                    ImageOptionsUtils.getListOptions(15));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_rong_mei_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            menuEntity = (MenuChildEntity) getArguments().getSerializable("entity");
        }
        ContextHelper.setup(getContext(), 0, false, false);
    }

    @Override
    protected void initView(View view) {
        headerBgView = findView(R.id.iv_header_bg);
        newsNameView = findView(R.id.tv_news_name);
        liveNameView = findView(R.id.tv_live_name);
        watchNameView = findView(R.id.tv_watch_name);
        radioNameView = findView(R.id.tv_radio);
        liveDescView = findView(R.id.tv_live_desc);
        watchDescView = findView(R.id.tv_watch_desc);
        newsDescView = findView(R.id.tv_news_desc);
        listenDescView = findView(R.id.tv_listen_desc);

        titleView = findView(androidx.core.R.id.title);

        loadingView = findView(R.id.loading_view);
        // The retry button in the failed state runs the same fetch with the current pageIndex.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadData();
            }
        });
        recyclerView = findView(R.id.recycler_view);
        adapter = new RongMeiNewsAdapter(currentActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setAdapter(adapter);
        // Item clicks arrive in onItemClick.
        adapter.setOnItemClickListener(this);
        ((SmartRefreshLayout) findView(R.id.refresh_layout)).setOnRefreshLoadMoreListener(this);

        listenRadioCard = findView(R.id.listen_radio);
        newspapersCard = findView(R.id.read_newspapers);
        watchTvCard = findView(R.id.watch_tv);
        liveCard = findView(R.id.card_live);

        listenRadioCard.setOnClickListener(this);
        newspapersCard.setOnClickListener(this);
        liveCard.setOnClickListener(this);
        watchTvCard.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 刷新
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多
        loadData();
    }

    private void loadData() {
        // Skips the call while the loading view reports a request in progress, so overlapping
        // triggers do not send the same page twice.
        if (loadingView.isLoading()) return;
        // The first load uses the full loading screen. Later loads only set the busy flag, so the
        // list stays visible.
        if (isFirstLoad) {
            loadingView.startLoading();
        } else {
            loadingView.setIsLoading(true);
        }
        CTMediaCloudRequest.getInstance().requestRongMeiOrLanYueHomeList(menuEntity.getMenuid(), pageIndex, pageSize, RongMeiEntity.class,
                new CmsSubscriber<RongMeiEntity>(currentActivity) {

                    @Override
                    public void onSuccess(RongMeiEntity entity) {
                        isFirstLoad = false;
                        // A response missing the header block or the list counts as empty:
                        // pageIndex is not advanced and the items already shown are not cleared.
                        if (entity == null || entity.getShangyue() == null || entity.getList() == null) {
                            loadingView.showEmpty();
                            return;
                        }
                        //数据
                        cachedEntity = entity;
                        loadingView.stopLoading();

                        rongMeiEntity = entity;
                        loadHeaderBackground(entity.getShangyue());
                        // Example: after a refresh pageIndex is 1, so the list is replaced by page
                        // 1 (up to 20 items) and pageIndex becomes 2. The next load-more requests
                        // page 2 and appends its items.
                        if (pageIndex == 1) adapter.getList().clear();
                        adapter.getList().addAll(entity.getList().getLists());
                        adapter.notifyDataSetChanged();
                        pageIndex++;

                        List<RongMeiEntity.Extra> extra = entity.getExtra();

                        // The null check sits in the loop condition, so a missing extra list skips
                        // all cards. Cards are only ever made visible here, so a card shown for
                        // one response stays visible after later pages.
                        for (int i = 0; extra != null && i < extra.size(); i++) {
                            RongMeiEntity.Extra bean = extra.get(i);
                            //1为我读报，2为看电视，3为听广播，6为直播
                            if (1 == bean.getPart_type()) {
                                newsNameView.setText(bean.getPart_name());
                                newsDescView.setText(bean.getDescription());
                                newspapersCard.setVisibility(View.VISIBLE);
                            } else if (3 == bean.getPart_type()) {
                                radioNameView.setText(bean.getPart_name());
                                listenDescView.setText(bean.getDescription());
                                // The radio and TV stream URLs are stored as tags on their
                                // description views and read back in onClick.
                                listenDescView.setTag(bean.getDemand_trs_url());
                                listenRadioCard.setVisibility(View.VISIBLE);
                            } else if (2 == bean.getPart_type()) {
                                watchNameView.setText(bean.getPart_name());
                                watchDescView.setText(bean.getDescription());
                                watchDescView.setTag(bean.getDemand_trs_url());
                                watchTvCard.setVisibility(View.VISIBLE);
                            } else if (6 == bean.getPart_type()) {
                                liveNameView.setText(bean.getPart_name());
                                liveDescView.setText(bean.getDescription());
                                liveCard.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On the first load a failure shows the retry state and isFirstLoad stays
                        // true, so a retry uses the full loading screen again. Later failures only
                        // clear the busy state and keep the list.
                        if (isFirstLoad) {
                            loadingView.showFailed();
                        } else {
                            isFirstLoad = false;
                            loadingView.stopLoading();//隐藏
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.listen_radio:
                //听广播
                intent.setClass(currentActivity, TvBroadcastActivity.class);
                // Radio and TV open the same activity, told apart by type 1 and type 0. The URL
                // tag is null if no matching extra entry has arrived.
                intent.putExtra("type",  1);
                intent.putExtra("newType", true);
                intent.putExtra("entity", menuEntity);
                intent.putExtra("url", (String) listenDescView.getTag());
                startActivity(intent);
                break;
            case R.id.read_newspapers:
                //我用读报
                if (rongMeiEntity == null || rongMeiEntity.getShangyue() == null) return;
                intent.setClass(currentActivity, LinkActivity.class);
                intent.putExtra("url",  rongMeiEntity.getShangyue().getUrl());
                // The header's list URL gets a fixed site query parameter appended.
                intent.putExtra("newspapers",  rongMeiEntity.getShangyue().getListurl() + "?site=10142");
                intent.putExtra("isNewspapers", true);
                intent.putExtra("isShareVisi",  false);
                intent.putExtra("title",  getString(R.string.read_newspapers));
                startActivity(intent);
                break;
            case R.id.watch_tv:
                //看电视
                intent.setClass(currentActivity, TvBroadcastActivity.class);
                intent.putExtra("type",  0);
                intent.putExtra("newType", true);
                intent.putExtra("entity", menuEntity);
                intent.putExtra("url", (String) watchDescView.getTag());
                startActivity(intent);
                break;
            case R.id.card_live:
                //直播
                intent.setClass(currentActivity, LiveActivity.class);
                // Passes the list from the latest response only, cast to Serializable for the
                // intent.
                intent.putExtra("list",  (Serializable) rongMeiEntity.getList().getLists());
                intent.putExtra("menu_id",  menuEntity.getMenuid());
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the adapter's list directly, and the entry is cast to NewItem.
        ActivityUtils.startNewsDetailActivity(currentActivity, new Intent(),
                new Bundle(), (NewItem) adapter.getList().get(position), true);
    }
}
