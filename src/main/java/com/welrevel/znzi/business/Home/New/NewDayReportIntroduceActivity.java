/*
 * Shows a screen with a title bar and a swipeable banner of four fixed images, with a back button
 * that closes the screen. onCreate sets the layout and binds the annotated views with ButterKnife
 * before calling setInit, so the bound fields are set by the time the hooks below use them.
 * initView fills the image list and attaches the banner, whose inner ReportAdapter inflates one
 * image item per page and loads the image resource into it with Glide.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewDayReportIntroduceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    /**
     * This is a raw list of drawable resource ids boxed as Integers. It is handed to ReportAdapter
     * as List<Integer>, so adding any other type would only fail when a page is bound.
     */
    private List mImgList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report_banner);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses ImmersionBar, set up by the base class, to offset the toolbar for the status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(view -> finish());
    }

    @Override
    protected void initView() {
        super.initView();
        // The title is a fixed string written into the code rather than taken from a string
        // resource.
        centerText.setText("日报告展示");
        initBannerData();
        showBanner();
    }

    private void initBannerData() {
        // Clearing first keeps the list at exactly four entries even if initView runs again;
        // without it, a second call would give eight pages.
        mImgList.clear();
        mImgList.add(R.mipmap.icon_service_1);
        mImgList.add(R.mipmap.icon_service_2);
        mImgList.add(R.mipmap.icon_service_3);
        mImgList.add(R.mipmap.icon_service_4);
    }


    private void showBanner() {
        // Registering this activity as a lifecycle observer ties the banner to the activity's
        // lifecycle. The adapter receives the list built just before, so initBannerData must run
        // first.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new ReportAdapter(this, mImgList))
                .setIndicator(new RoundLinesIndicator(this));
    }

    public class ReportAdapter extends BannerAdapter<Integer, ReportAdapter.ViewHolder> {

        private Context mContext;

        public ReportAdapter(Context mContext, List<Integer> datas) {
            super(datas);
            this.mContext = mContext;
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Passes false for attachToRoot because the banner's RecyclerView attaches the item
            // view itself.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_day_report_img_detail, parent, false));
        }

        @Override
        public void onBindView(ViewHolder holder, Integer data, int position, int size) {
            // Glide loads the resource id directly, shows load_placeholder while loading and
            // load_error if loading fails. The empty RequestOptions adds no settings.
            Glide.with(mContext)
                    .load(data)
                    .apply(new RequestOptions())
                    .placeholder(R.drawable.load_placeholder)
                    .error(R.drawable.load_error)
                    .into(holder.ivImg);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivImg;

            public ViewHolder(View view) {
                super(view);
                // findViewById returns null if the item layout lacks iv_img, and the Glide call in
                // onBindView would then fail.
                ivImg = view.findViewById(R.id.iv_img);
            }

        }

    }
}
