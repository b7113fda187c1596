/*
 * Base activity that tracks a page number for a SmartRefreshLayout list and passes it to an
 * IPaginationLoadListener. bindSmartRefreshLayout resets the page, configures the layout, wires
 * the refresh and load-more events, and starts a refresh. Subclasses must then report each result
 * through loadSuccess or loadFailure, which close the matching animation and roll back the page
 * after a failure. checkItemLoadAll marks the end of the data. curPage is the only state shared
 * among these methods.
 */
package com.welrevel.znzi.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.IPaginationLoadListener;

/**
 * 描 述：
 * 网络请求相关业务分页
 * 提供统一的数据加载及分页功能
 * 实质不接管分页功能，仅绑定刷新加载事件
 */
public class PaginationActivity extends BaseActivity {

    //默认加载条数
    protected static final String LOAD_NUM = "10";

    //默认起始页
    protected static final int START_PAGE = 1;
    //当前页
    protected int curPage = START_PAGE;
    //smartRefresh
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * 初始化分页数据
     */
    private void initPagination() {
        // Resets the counter so that a second bind starts again from page 1.
        curPage = START_PAGE;
    }


    /**
     * 用于绑定刷新加载提供外部注册回调
     *
     * @param srl          SmartRefreshLayout控件
     * @param loadListener 刷新加载回调
     */
    protected void bindSmartRefreshLayout(SmartRefreshLayout srl, IPaginationLoadListener loadListener) {
        // The page is reset before the listener is attached, so the first automatic refresh asks
        // for START_PAGE.
        initPagination();
        smartRefreshLayout = srl;
        initSmartRefreshLayout();

        // One listener handles both gestures; it replaces any listener already set on srl.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != loadListener) {
                    // The pre-increment moves the page forward before the call. With curPage 1,
                    // the listener gets 2, and curPage stays 2 until a failure rolls it back.
                    loadListener.onLoadMore(++curPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a previous no-more-data state, so load-more works again after a
                // pull-to-refresh.
                refreshLayout.setNoMoreData(false);
                if (null != loadListener) {
                    //初始化分页
                    curPage = START_PAGE;
                    // Refresh always asks for page 1, whatever page was last loaded.
                    loadListener.onRefresh(curPage);
                }
            }
        });

        //初始化加载数据
        srl.autoRefresh();
    }


    /**
     * 设置是否使能上拉加载
     *
     * @param enable
     */
    protected void setEnableLoadMore(boolean enable) {
        // Calls made before binding are ignored.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.setEnableLoadMore(enable);
        }
    }


    /**
     * 初始化SmartRefreshLayout控件
     */
    private void initSmartRefreshLayout() {

        //设置尾布局无数据提示文本
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.srl_footer_nothing_data);

        //下拉因子
        smartRefreshLayout.setDragRate(0.3f);
        //开启下拉刷新功能
        smartRefreshLayout.setEnableRefresh(true);
        //开启上拉加载功能
        smartRefreshLayout.setEnableLoadMore(true);
        //屏蔽加载完成页脚跟随移动
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        //加载完成时滚动列表显示新的内容
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        //是否在列表不满一页时候开启上拉加载功能
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //开启自动加载功能（非必须）
        smartRefreshLayout.setEnableAutoLoadMore(true);

        // Together with the drag rate above, this gives the list an elastic bounce past its ends.
        smartRefreshLayout.setEnableOverScrollBounce(true);
        //设置是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }


    /**
     * 加载失败
     */
    protected void loadFailure() {
        // Nothing happens before binding, so curPage is never rolled back when no layout is bound.
        if (null == smartRefreshLayout) return;
        // The animation is finished before the rollback, because loadFinish reads curPage to
        // decide between refresh and load-more. For a failed page 3, finishLoadMore(false) runs
        // and then curPage returns to 2, so the next load-more asks for 3 again.
        loadFinish(false);
        restorePage();
    }


    /**
     * 加载成功
     */
    protected void loadSuccess() {
        if (null == smartRefreshLayout) return;
        loadFinish(true);
    }

    /**
     * 加载完成
     *
     * @param success
     */
    private void loadFinish(boolean success) {
        // Page 1 means the request came from a refresh; any other page came from load-more.
        if (START_PAGE == curPage) {//第一页加载
            smartRefreshLayout.finishRefresh(success);
        } else {//加载更多
            smartRefreshLayout.finishLoadMore(success);
        }
    }


    /**
     * 加载分页页替换
     */
    private void restorePage() {
        // The page never drops below START_PAGE; a failed refresh leaves it at 1.
        if (curPage > START_PAGE) {
            curPage -= 1;
        }
    }


    /**
     * 检布局中Item是否已经全部加载
     *
     * @param itemCount      当前Item总项
     * @param itemTotalCount Item分页总项
     */
    protected void checkItemLoadAll(int itemCount, int itemTotalCount) {
        if (null == smartRefreshLayout) return;
        // Only an exact match ends loading. A count above the total never triggers it, and the
        // footer switches to no-more-data 1000 ms later.
        if (itemCount == itemTotalCount) {
            //Item全部加载完毕时开启延迟
            smartRefreshLayout.postDelayed(() -> smartRefreshLayout.finishLoadMoreWithNoMoreData(), 1000);
        }
    }

}
