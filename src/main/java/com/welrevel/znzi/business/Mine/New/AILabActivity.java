/*
 * Screen that lists AI lab entries fetched from the server and opens a tapped entry's target in
 * WebViewActivity under the entry's title. initView creates the adapter around the aiLabListBean
 * field, which is filled only when the request succeeds. getList, started from initData, posts the
 * user id; on a zero response code it stores the item list in that field and replaces the
 * adapter's data with it. A transport failure or a non-zero code shows the message and closes the
 * screen. ButterKnife binding happens in onCreate before setInit, and the unbinder is released in
 * onDestroy.
 */
package com.welrevel.znzi.business.Mine.New;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Mine.adapter.AiLabListAdapter;
import com.welrevel.znzi.business.Mine.bean.AILabListBean;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;

import java.util.HashMap;
import java.util.List;

public class AILabActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.centerText)
    TextView centerText;

    @BindView(R.id.list)
    RecyclerView list;



    private Unbinder unbinder;
    AiLabListAdapter aiLabListAdapter;


    /**
     * Current entries, replaced as a whole on each successful load; the click handler indexes this
     * field, so it must remain the same list the adapter holds.
     */
    private List<AILabListBean.DataBean.ItemListBean> aiLabListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_lab);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.mine_fun_ai_lab);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        aiLabListAdapter = new AiLabListAdapter(aiLabListBean);
        list.addItemDecoration(new LineItemDecoration(mContext, 0));
        list.setAdapter(aiLabListAdapter);

        aiLabListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Positions come from the adapter, whose data was set from this same list, so
                // get(position) names the tapped entry; an entry whose target is empty is ignored,
                // so tapping an item with no link does nothing.
                if (aiLabListBean != null && aiLabListBean.get(position) != null && !StringUtils.isEmpty(aiLabListBean.get(position).getTarget())) {
                    WebViewActivity.startWeb(AILabActivity.this, aiLabListBean.get(position).getTitle(), aiLabListBean.get(position).getTarget());
                }
            }
        });


    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void getList() {
        HashMap<String, String> params = new HashMap<>();

        // The request body carries only the current user's id under the Content.userId key.
        params.put(Content.userId, GlobalApp.getInstance().getUserid());

        MyOkHttp.get().postJsonD(BaseUrl.getAILibInfo, params, new MyGsonResponseHandler<AILabListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(AILabActivity.this.mContext,error_msg);
                AILabActivity.this.finish();
            }

            @Override
            public void onSuccess(int statusCode, AILabListBean aiLabListBean) {
                // Code 0 means success; any other code comes with a message in msg, which is shown
                // before the screen closes.
                if(aiLabListBean.getCode() == 0){
                    AILabActivity.this.aiLabListBean = aiLabListBean.getData().getItemList();

                    AILabActivity.this.aiLabListAdapter.replaceData(AILabActivity.this.aiLabListBean);
                }else{
                    ToastUtils.showShort(AILabActivity.this.mContext,aiLabListBean.getMsg());
                    AILabActivity.this.finish();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in onCreate; calling unbind a second time would throw.
        unbinder.unbind();
    }


}
