/*
 * Gives fragments a shared base tied to BaseActivity. onViewCreated runs the immersion bar,
 * initData, initView and setListener, then tries a lazy load. loadData runs once both the view is
 * created and setUserVisibleHint has reported visible, in either order; both flags then reset, so
 * it runs again only when both events happen again. The class also scrolls a view above the soft
 * keyboard, and it builds a share dialog from public share fields that subclasses fill in.
 */
package com.welrevel.znzi.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.moments.data.ShareType;
import com.welrevel.znzi.business.moments.helper.MomentsAuthorityHelper;
import com.welrevel.znzi.share.open.dialog.ShareDialog;

public abstract class BaseFragment extends Fragment {
    public BaseActivity mActivity;
    private boolean isUIVisible;
    private boolean isViewCreated;
    protected View mRootView;

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    Bundle savedState;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be a BaseActivity; any other host throws
        // ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready; the lazyLoad call below loads only if visibility was already
        // reported.
        isViewCreated = true;
        Log.d("BaseFragment", "onViewCreated");

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData();
        initView();
        setListener();

        lazyLoad();
    }


    

    protected void initData() {

    }

    protected void initView() {

    }

    protected void setListener() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取main在窗体的可视区域
                main.getWindowVisibleDisplayFrame(rect);
                //获取main在窗体的不可视区域高度
                //在键盘没有弹起时，main.getRootView().getHeight() 调节度应该和rect.bottom高度一样
                //二者高度不一样，说明键盘除了状态栏以外多占用了界面
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                int screenHeight = main.getRootView().getHeight();

                //不可视区域高度大于屏幕的1/4时，判断为键盘显示
                if (mainInvisibleHeight > screenHeight / 4) {
                    // A keyboard is assumed when more than a quarter of the root height is hidden:
                    // with root 2000 and visible bottom 1200, 800 is above 500. Unlike the
                    // activity version, the current scroll offset is not added.
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scroll.getLocationInWindow(location);
                    //计算main视图需要滚动的高度
                    int scrollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    main.scrollTo(0, scrollHeight);
                } else {
                    //键盘隐藏
                    main.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * Fragment数据懒加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("BaseFragment", "isVisibleToUser: " + isVisibleToUser);
        // Each visible report retries the load; a hidden report only clears the flag.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        Log.d("BaseFragment", "result: " + isViewCreated + " " + isUIVisible);
        // Example: the visible hint arrives before the view exists and sets only isUIVisible;
        // onViewCreated then sets isViewCreated and the load runs there.
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }


    protected void loadData() {
        Log.d("BaseFragment", "loadData");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies this fragment's bar settings when it is shown again after being hidden.
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    protected ImmersionBar mImmersionBar;

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        try {
            // Any Throwable is swallowed, so a failure here does not stop the view setup that
            // follows.
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)
                    .navigationBarWithKitkatEnable(false)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Throwable t) {

        }

    }

    protected <T extends View> T findActivityViewById(int id) {
        // Searches the host activity's view hierarchy, so it needs onAttach to have run.
        return mActivity.findViewById(id);
    }

    ///分享相关变量
    public String shareHeadTitle;
    public String shareUserId;
    public String shareContent;
    public String shareTitle;
    public String shareCoverUrl;
    public String shareURLWhole;
    public String shareDate;
    public ShareType shareHealthMomentsType;

    public void shareLinClick() {
        // An empty full URL only shows the null_report toast and shares nothing.
        if (TextUtils.isEmpty(shareURLWhole)) {
            ToastUtils.showShort(mActivity, getResources().getString(R.string.null_report));
            return;
        }
        share(shareTitle, shareContent, shareCoverUrl, shareURLWhole);
    }


    private void share(String title, String content, String imgUrl, String url) {

        // The cover URL gets the image base prefix only when it is non-empty; whether sharing is
        // allowed comes from MomentsAuthorityHelper.
        final ShareDialog mAlertDialog = new ShareDialog(mActivity, false, MomentsAuthorityHelper.checkAllowShare(), true, null)
                .shareHeadTitle(shareHeadTitle)
                .userId(shareUserId)
                .shareDate(shareDate)
                .healthMomentsType(shareHealthMomentsType)
                .title(title)
                .content(content)
                .isGiveVIP(false)
                .imageUrl(TextUtils.isEmpty(imgUrl) ? "" : (BaseUrl.imgBaseUrl + imgUrl))
                .url(url)
                .isVip("")
                .with();

        mAlertDialog.setItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void onShareTweet() {
                // Choosing tweet just closes the dialog; the buy-expert callback does nothing.
                mAlertDialog.dismiss();
            }

            @Override
            public void onBuyExpert() {

            }
        });
        mAlertDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("BaseFragment", "onStop");
    }
}
