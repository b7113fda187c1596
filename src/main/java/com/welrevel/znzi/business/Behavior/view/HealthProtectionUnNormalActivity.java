/*
 * Shows a vertical list of HealthyProtectionBean.ListBean records fetched from the server for the
 * current user. onCreate sets the layout, binds the annotated views and calls setInit. initView
 * titles the screen, wires the back button, installs the RecyclerView with a spacing-and-divider
 * decoration, then starts the request in initDatas. A successful non-empty response replaces the
 * contents of mData and notifies the adapter; every other outcome ends in a short toast.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.HealthyProtectionBean;
import com.welrevel.znzi.business.Behavior.listadapter.PlanMessageAdapter;
import com.welrevel.znzi.view.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 健康提醒(运动监测异常消息列表)
 */
public class HealthProtectionUnNormalActivity extends BaseActivity {

    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.rectcleViewMessage)
    RecyclerView rectcleViewMessage;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;

    /**
     * Adapter data, refilled in place by initDatas and never reassigned; the decoration's onDraw
     * reads its size to leave the last row without a divider.
     */
    private List<HealthyProtectionBean.ListBean> mData = new ArrayList<>();
    /**
     * Built during construction, before onCreate runs, with mData as its data; later updates only
     * change mData's contents and then call notifyDataSetChanged.
     */
    private PlanMessageAdapter mAdapter = new PlanMessageAdapter(this, mData);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_message);
        // Views are bound before setInit so that any init hook run from it finds the annotated
        // fields set.
        ButterKnife.bind(this);
        setInit();
    }

    /**
     * 初始化状态栏
     */

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The settings are chained on the ImmersionBar instance and init is called last to apply
        // them.
        mImmersionBar.keyboardEnable(true)
                .statusBarColor(R.color.colorMain)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getResources().getString(R.string.plan_hint_09));
        back.setOnClickListener(v -> finish());

        //构建rectcleview
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rectcleViewMessage.setLayoutManager(manager);
        rectcleViewMessage.setAdapter(mAdapter);
        rectcleViewMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Read once when the decoration is created; getDimensionPixelOffset truncates to whole
            // pixels, and top also serves as the left and right inset.
            private int top = HealthProtectionUnNormalActivity.this.getResources().getDimensionPixelOffset(R.dimen.size15);
            private int bottom = HealthProtectionUnNormalActivity.this.getResources().getDimensionPixelOffset(R.dimen.size15);
            // The float dimension is cast to int, so a 1.5px value becomes a 1px stroke.
            private int lineWidth = (int) HealthProtectionUnNormalActivity.this.getResources().getDimension(R.dimen.size1);
            private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                mPaint.setStrokeWidth(lineWidth);
                mPaint.setColor(getResources().getColor(R.color.COLOR_f3f3f3));
            }


            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Every item gets left, right and bottom insets, but adapter position 0 gets no
                // top inset, so with size15 at 15px the first item starts flush and neighbours sit
                // 30px apart (15 bottom + 15 top). A view with no adapter position (-1) counts as
                // not-first.
                int position = layoutParams.getViewAdapterPosition();
                if (position != 0) {
                    outRect.top = top;
                }
                outRect.left = top;
                outRect.right = top;
                outRect.bottom = bottom;
            }


            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                if (childCount < 1) {
                    return;
                }
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int position = params.getViewAdapterPosition();
                    // Only attached children are visited, and a row gets a divider unless it is
                    // the last item of mData: with 3 items, positions 0 and 1 get lines and 2 does
                    // not.
                    if (position < mData.size() - 1) {
                        // The line spans the full parent width, ignoring the side insets, at child
                        // bottom + bottom inset, the boundary between this row's bottom gap and
                        // the next row's top gap; lineWidth / 2 is integer division, so a 1px
                        // stroke is not shifted.
                        c.drawLine(0, child.getBottom() + bottom - lineWidth / 2,
                                parent.getWidth(), +child.getBottom() + bottom - lineWidth / 2, mPaint);
                    }
                }
            }
        });
        initDatas();
    }

    /**
     * 请求数据
     */
    private void initDatas() {
        // Both callbacks dismiss this indicator first; the request carries only the current user
        // id under the Content.userId key.
        showLoding();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put(Content.userId, GlobalApp.getInstance().getUserid());

        MyOkHttp.get().postJsonD(BaseUrl.findActivityRecordAll, mHashMap, new MyGsonResponseHandler<HealthyProtectionBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(HealthProtectionUnNormalActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, HealthyProtectionBean response) {
                dismissLoding();
                String code = response.getCode();
                // Outcomes: empty code gives the load-error toast; code "0" with a non-empty list
                // replaces the data; "0" with an empty list gives the plan_hint_10 toast; "0" with
                // a null list gives the load-error toast; any other code shows the server's
                // message.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(HealthProtectionUnNormalActivity.this, getString(R.string.data_load_error_hint));
                } else {
                    if (code.equals("0")) {
                        List<HealthyProtectionBean.ListBean> listBeans = response.getList();
                        if (listBeans != null) {
                            if (listBeans.size() > 0) {
                                // Only this branch makes the scroll view visible; the other
                                // outcomes leave its visibility and the current rows unchanged.
                                nestedScrollView.setVisibility(View.VISIBLE);
                                // Clearing before addAll replaces rather than appends, so a
                                // repeated response does not duplicate rows.
                                mData.clear();
                                mData.addAll(listBeans);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(HealthProtectionUnNormalActivity.this, getResources().getString(R.string.plan_hint_10));
                            }
                        } else {
                            ToastUtils.showShort(HealthProtectionUnNormalActivity.this, getString(R.string.data_load_error_hint));
                        }
                    } else {
                        ToastUtils.showShort(HealthProtectionUnNormalActivity.this, response.getMsg());
                    }
                }
            }
        });
    }
}
