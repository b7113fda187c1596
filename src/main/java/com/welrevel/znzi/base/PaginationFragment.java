/*
 * Base fragment that tracks a page number for a SmartRefreshLayout list and passes it to an
 * IPaginationLoadListener. The start page can be 0 or 1. bindSmartRefreshLayout resets the page,
 * configures the layout and wires the refresh and load-more events. Loading starts only when
 * loadData calls autoLoad, so the layout must be bound before loadData runs. Subclasses report
 * results through loadSuccess or loadFailure and mark the end of the data with checkItemLoadAll.
 * curPage and startPage are the state these methods share.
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
 * <p>
 * 网络请求相关业务分页
 * 提供统一的数据加载及分页功能
 * 实质不接管分页功能，仅绑定刷新加载事件
 */
public class PaginationFragment extends BaseFragment {

    //分页日志
    protected static final String PAGE_TAG = "PaginationFragment";

    //默认加载条数
    protected static final String LOAD_NUM = "10";
    //默认起始页0
    protected static final int START_PAGE_ZERO = 0;
    //默认起始页1
    protected static final int START_PAGE_ONE = 1;
    //起始页
    protected int startPage = START_PAGE_ONE;
    //当前页
    protected int curPage = startPage;
    //smartRefresh
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * This only changes startPage. curPage keeps the value it had at construction until
     * initPagination, bindSmartRefreshLayout or a refresh resets it, so it should be called before
     * binding. Calling setStartPage(START_PAGE_ZERO) first makes the first refresh ask for page 0.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * 初始化分页数据
     */
    public void initPagination() {
        // This is public, so a caller can reset paging without a refresh; no data is loaded.
        curPage = startPage;
    }


    /**
     * 用于绑定刷新加载提供外部注册回调
     *
     * @param srl          SmartRefreshLayout控件
     * @param loadListener 刷新加载回调
     */
    protected void bindSmartRefreshLayout(SmartRefreshLayout srl, IPaginationLoadListener loadListener) {
        // Resetting first picks up any start page set beforehand.
        initPagination();
        smartRefreshLayout = srl;
        initSmartRefreshLayout();
        // Unlike the activity version, this binding does not trigger a refresh; loading waits for
        // loadData.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != loadListener) {
                    // With startPage 0 and curPage 0, the first load-more asks for page 1.
                    ++curPage;
                    //获取数据回调自增页
                    loadListener.onLoadMore(curPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a previous no-more-data state, so load-more is possible again after the
                // refresh.
                refreshLayout.setNoMoreData(false);
                if (null != loadListener) {
                    //初始化分页
                    curPage = startPage;
                    //获取数据回调页
                    loadListener.onRefresh(curPage);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The base work runs first; then, if a layout is bound, a refresh fetches startPage.
        super.loadData();
        autoLoad();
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

        smartRefreshLayout.setEnableOverScrollBounce(true);
        //设置是否启用越界拖动（仿苹果效果）
        smartRefreshLayout.setEnableOverScrollDrag(true);
    }


    /**
     * 自动Loading
     */
    protected void autoLoad() {
        // autoRefresh starts the refresh animation and fires onRefresh, which resets curPage and
        // calls the listener.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.autoRefresh();
        }
    }


    /**
     * 加载失败
     */
    protected void loadFailure() {
        // Nothing happens before binding, so the page is left unchanged.
        if (null == smartRefreshLayout) return;
        // The animation is finished before the rollback, because loadFinish compares curPage with
        // startPage. A failed page 2 with startPage 1 ends load-more, and curPage falls back to 1.
        loadFinish(false);
        //失败恢复分页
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
        // A page equal to startPage came from a refresh; any other page came from load-more.
        if (startPage == curPage) {//第一页加载
            smartRefreshLayout.finishRefresh(success);
        } else {//加载更多
            smartRefreshLayout.finishLoadMore(success);
        }
    }


    /**
     * 加载分页页替换
     */
    private void restorePage() {
        // The page never drops below startPage. With startPage 0, a failed page 1 returns to 0,
        // and a failed page 0 stays at 0.
        if (curPage > startPage) {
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
        // Only an exact match ends loading. The no-more-data footer appears 1000 ms later.
        if (itemCount == itemTotalCount) {
            //Item全部加载完毕时开启延迟
            smartRefreshLayout.postDelayed(() -> smartRefreshLayout.finishLoadMoreWithNoMoreData(), 1000);
        }
    }

}
