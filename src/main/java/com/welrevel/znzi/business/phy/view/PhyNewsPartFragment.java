/*
 * Shows a titled list of health news items for one category and opens other screens when the user
 * taps. onCreateView inflates the layout and binds the four view fields. initData then uses those
 * fields to give the list a vertical layout manager, a divider and an adapter, and to set the
 * title's tap handler. parseResponse turns a search response into list rows, filling each item's
 * pictures and ori from its allValue text. getBodyParams builds the JSON search request for a
 * label. The type field is read by the title tap handler, which passes it on to the more-list
 * screen.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.media.adapter.HealthNewMultiAdapter;
import com.welrevel.znzi.business.media.bean.HealthNewsBean;
import com.welrevel.znzi.business.media.bean.NewsItem;
import com.welrevel.znzi.business.media.view.HealthNewsDetailsActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhyNewsPartFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rootLay)
    LinearLayout rootLay;

    /**
     * Backing list handed to the adapter when it is built. onItemClick indexes into it by adapter
     * position, so the adapter must keep displaying this same list.
     */
    private List<NewsItem> healthNewsItemBeans;
    private HealthNewMultiAdapter healthNewMultiAdapter;
    /**
     * Category passed to the more-list screen when the title is tapped; it starts empty.
     */
    private String type = "";
    /**
     * Kept so that onDestroyView can release the view bindings made in onCreateView.
     */
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phy_news_part, container, false);
        // Fills the @BindView fields from rootView. They stay null until this runs, so initData's
        // use of recyclerView and titleLay depends on it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding because a second unbind call throws IllegalStateException.
            unbinder = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        healthNewsItemBeans = new ArrayList<>();
        healthNewMultiAdapter = new HealthNewMultiAdapter(healthNewsItemBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new LineItemDecoration(mActivity, LinearLayout.VERTICAL));
        healthNewMultiAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(healthNewMultiAdapter);

        titleLay.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Content.type, type);
            IntentUtils.getDefault().startActivity(mActivity, PhyNewsMoreListActivity.class, bundle);
        });

    }

    public void requestData(String key, String type, String title) {
        titleTv.setText(title);
    }

    private void parseResponse(HealthNewsBean response, int type) {
        String code = response.getCode();
        // Only code "0" counts as success. Any other code, a missing data or search block, or an
        // empty list leaves the rows and rootLay's visibility unchanged.
        if ("0".equals(code)) {
            HealthNewsBean.DataBean dataBean = response.getData();
            if (dataBean != null) {
                HealthNewsBean.DataBean.SearchResposeBean searchResposeBean = dataBean.getSearchRespose();
                if (searchResposeBean != null) {
                    List<NewsItem> newsItemList = searchResposeBean.getList();
                    if (!ListUtils.isEmpty(newsItemList)) {
                        rootLay.setVisibility(View.VISIBLE);
                        // The image base URL is read from the app cache and prefixed to the
                        // thumbnail paths found in each item's allValue content.
                        String imgBaseUrl = ACache.get(getActivity()).getAsString("imgBaseUrl");
                        for (NewsItem item : newsItemList) {
                            item.setPictures(Utils.getItemThumbnailsFromContent(imgBaseUrl, item.getAllValue()));
                            item.setOri(Utils.getOriFromNewItem(item.getAllValue()));
                        }
                        // Swaps the displayed rows for this set of results.
                        healthNewMultiAdapter.replaceData(newsItemList);
                    }
                }
            }
        }
    }

    /**
     * Builds the search request body. key filters by label, loadCount sets pageSize and pageIndex
     * sets startPos, and results are sorted by publishTime, newest first. For example, (0, 10,
     * key) asks for the first ten items. Returns null if building the JSON fails.
     */
    private String getBodyParams(int pageIndex, int loadCount, String key) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyword", "");
            jsonObject.put("type", 7);
            jsonObject.put("sceneId", "");
            jsonObject.put("crumb", true);
            jsonObject.put("category", "all");
            jsonObject.put("searchFilter", new JSONArray());
            JSONObject term = new JSONObject();
            term.put("templateId", "");
            term.put("byLabel", key);
            jsonObject.put("searchTerms", term);
            JSONObject config = new JSONObject();
            config.put("aggregation", true);
            jsonObject.put("searchConfig", config);
            JSONObject page = new JSONObject();
            page.put("pageSize", loadCount);
            page.put("startPos", pageIndex);
            jsonObject.put("searchPage", page);
            JSONObject sort = new JSONObject();
            sort.put("sortName", "publishTime");
            sort.put("asc", false);
            jsonObject.put("searchSort", sort);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //跳转至健康资讯详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem = healthNewsItemBeans.get(position);
        String mongoId = newsItem.getMongoId();
        // Items without a mongoId open nothing.
        if (!StringUtils.isEmpty(mongoId)) {
            Bundle bundle = new Bundle();
            bundle.putString("mongoId", mongoId);
            bundle.putString(Content.tittle, newsItem.getName());
            // Sends the first label as the detail screen's type; an item with an empty label list
            // would throw here.
            bundle.putString(Content.type, newsItem.getByLabel().get(0));
            IntentUtils.getDefault().startActivity(this, HealthNewsDetailsActivity.class, bundle);
        }
    }

}
