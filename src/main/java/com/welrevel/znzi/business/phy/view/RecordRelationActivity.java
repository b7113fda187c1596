/*
 * Runs a multi-page relationship questionnaire: onCreate binds the views and registers with
 * EventBus, then getData posts a request for the question set, and onSuccess calls setInit whether
 * or not the reply's code was accepted. initData turns each entry of the reply's data into one
 * RecordRelationFragment page, and initView gives those pages to a ViewPager. Pages report answers
 * as ChangePageEvent posts, which onChangeViewPager uses to move between pages and to keep one
 * score per page in scoreList. After a forward move from the last page, it opens
 * RelationTestResultActivity with the integer average. The EventBus registration in onCreate is
 * undone in onDestroy.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.business.Mine.bean.ChangePageEvent;
import com.welrevel.znzi.business.phy.bean.RelationTestBean;
import com.welrevel.znzi.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页各测评界面
 */
public class RecordRelationActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_img)
    ImageView rightImg;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * One page per entry of relationTestBean's data, in the same order, so a page's index here
     * matches the index passed to newInstance and the page number that events report.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;

    private Unbinder bind;
    /**
     * Score for each page, indexed by page number; a page that gets no score of its own holds 0
     * and still counts in the average.
     */
    private ArrayList<Integer> scoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_record);
        bind = ButterKnife.bind(this);
        // Registered here so that onChangeViewPager receives page events; it must stay paired with
        // the unregister in onDestroy, or the bus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);

        // Page setup continues only after the request returns, through setInit in the response
        // handler.
        getData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        centerText.setText(getString(R.string.emotional_psychology_title));
        rightImg.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        scoreList = new ArrayList<>();
        // relationTestBean is assigned in getData's success handler when the reply's code is "0";
        // the page count follows the size of its data list.
        for (int i = 0; i < relationTestBean.getData().size(); i++) {
            fragments.add(RecordRelationFragment.newInstance(relationTestBean.getData().get(i), i));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager.removeAllViews();
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(myViewPageAdapter);
        viewPager.setCurrentItem(0);
        // ViewPager treats limits below 1 as 1, so the pages next to the current one are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeViewPager(ChangePageEvent changePageEvent) {

        int pageNum = changePageEvent.getPageNum();
        // Takes any backward move, and a forward move from any page but the last; a forward move
        // from the last page falls to the else branch and ends the test. Example: with 5 pages,
        // Next on page 3 stays here, but Next on page 4 does not.
        if (pageNum < fragments.size() - 1 || !changePageEvent.isNext()) {
            if (changePageEvent.isNext()) {
                viewPager.setCurrentItem(changePageEvent.getPageNum() + 1);
                // 已有该页分数时覆盖，避免返回后再前进产生重复记录
                if (scoreList.size() > changePageEvent.getPageNum()) {
                    scoreList.set(changePageEvent.getPageNum(), changePageEvent.getScore());
                } else {
                    // Pads with zeros so that the score lands at its own page index. Example: with
                    // the list [7], Next on page 3 gives [7, 0, 0] before the score is added at
                    // index 3.
                    while (scoreList.size() < changePageEvent.getPageNum()) {
                        scoreList.add(0);
                    }
                    scoreList.add(changePageEvent.getPageNum(), changePageEvent.getScore());
                }
            } else {
                if (pageNum == 0) {//第一页 上一页点击返回
                    finish();
                } else {
                    // Going back updates the current page's score only if one was already stored;
                    // a page that was never passed forward gets no entry.
                    if (scoreList.size() > changePageEvent.getPageNum()) {
                        scoreList.set(changePageEvent.getPageNum(), changePageEvent.getScore());
                    }
                    viewPager.setCurrentItem(changePageEvent.getPageNum() - 1);
                }
            }
        } else {
            // 最后一页的分数同样计入
            scoreList.add(changePageEvent.getScore());
            // Integer average of the stored scores. For example, 3, 4 and 5 sum to 12, giving 4,
            // and 7 over two pages gives 3.
            int scoreCount = 0;
            for (Integer score : scoreList) {
                scoreCount += score;
            }
            // The average is sent as a String extra under "score"; the zero-size guard cannot
            // trigger here, because the last score was just appended.
            Intent intent1 = new Intent(RecordRelationActivity.this, RelationTestResultActivity.class);
            //传入平均分
            intent1.putExtra("score", String.valueOf(scoreList.size() > 0 ? scoreCount / scoreList.size() : scoreCount));
            startActivity(intent1);
            finish();
        }
    }

    @OnClick({R.id.back, R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Posts a refresh notice under this tag before closing; onBackPressed does the
                // same, so both exits act alike.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.right_img:
                jumpHintPage();
                break;
        }
    }


    RelationTestBean relationTestBean;

    /**
     * 获取测评数据
     */
    private void getData() {
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "2");
        // Sends version 2 as JSON; only the success path goes on to setInit, so a failed request
        // only hides the loader and shows the error.
        MyOkHttp.get().postJsonD(BaseUrl.getEnergyLevelList, params, new MyGsonResponseHandler<RelationTestBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                toast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RelationTestBean response) {
                dismissLoding();
                String code = response.getCode();

                // An empty or missing code skips both branches and leaves relationTestBean
                // unchanged, yet setInit still runs below.
                if (!TextUtils.isEmpty(code)){
                    if (code.equals("0")) {
                        relationTestBean = response;
                    }else {
                        toast(response.getMsg());
                    }
                }

                setInit();
            }

        });
    }


    /**
     * 跳转提示界面
     */
    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "6");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    private void toast(String msg) {
        ToastUtils.showShort(RecordRelationActivity.this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields set by ButterKnife.bind in onCreate; the binding throws if it is
        // unbound a second time.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with the same steps as the back button: post the
        // refresh notice, set RESULT_OK, and finish.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
