/*
 * Shows the user's follow relations in a pull-to-refresh list and lets the user act on each entry.
 * getListData picks a server endpoint from the type argument, stores the parsed response and posts
 * a message to the handler, which refills followBeanList, the list given to the list adapter. Row
 * actions from the adapter open bottom sheets, which post further messages to the same handler;
 * the handler then opens confirmation or edit dialogs, whose server calls post OPERATE_FRESH to
 * reload the list. Network callbacks check unbinder for null so they skip the bound views once
 * onDestroyView has run. The type argument must be read in onCreateView before initData builds the
 * adapter with it.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Follow.New.adapter.NewFollowListAdapter;
import com.welrevel.znzi.business.Follow.View.AddFollowActivity;
import com.welrevel.znzi.business.Follow.View.wdget.FollowMeOperateFragment;
import com.welrevel.znzi.business.Follow.View.wdget.FollowOperateFragment;
import com.welrevel.znzi.business.Follow.View.wdget.RemarksAlertDialog;
import com.welrevel.znzi.business.Follow.adapter.MyFollowListOverViewAdapter;
import com.welrevel.znzi.business.Follow.bean.AttentionUserListBean;
import com.welrevel.znzi.business.Follow.bean.AttentionUserStateBean;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.widget.AgreeAlertDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that talks to the server through MyOkHttp and moves the results onto its handler
 * before it changes adapters or opens dialogs.
 */
public class NewMyFollowListFragment extends BaseFragment {
    /**
     * Handler code for "reload the whole list". Every successful change to a follow relation,
     * remark or push setting posts it.
     */
    private static final int OPERATE_FRESH = 2;

    /**
     * http请求码
     */
    private static final int REQUEST_SUCCESS = 0;
    /**
     * The following values are the what codes for the handler. Each is matched by at most one case
     * in its switch.
     */
    private static final int REQUEST_FAIL = 1;
    private static final int DELETE_CANCEL = -100;
    private static final int DELETE_NOTIFY = 10;
    private static final int UPDATE_REMARKS = 11;
    private static final int UPDATE_REMARKS_FOLLOWMECOM = 21;
    private static final int CANCEL_FOLLOW = 22;
    private static final int UPDATE_PUSHSETTING = 23;

    /**
     * Written by the getListData success callback and read afterwards by the handler for
     * REQUEST_SUCCESS, so it holds the most recent successful response.
     */
    private AttentionUserListBean attentionUserListBean;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.follow_list)
    RecyclerView followList;
    /**
     * Adapter for the linear layout. It receives followBeanList and the type in initData and
     * reports row actions back through its listener.
     */
    private NewFollowListAdapter followListAdapter;//List形式
    /**
     * Adapter for the deprecated two-column layout. It is built from userStatusList.
     */
    private MyFollowListOverViewAdapter followGridAdapter;//Grid形式
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    @BindView(R.id.ivSelFollows)
    ImageView ivSelFollows;//用于判断我的关注页面与管理员关注页面的热点图标
    @BindView(R.id.header_name)
    TextView header_name;//用于判断我的关注页面与管理员关注页面的Title
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;//用于判断我的关注页面与管理员关注页面的toolbar
    @BindView(R.id.tvAddFollowList)
    TextView tvAddFollowList;//添加关注入口

    /**
     * 要进行布局切换需要使用的两个类
     */
    private MyGridLayoutManager myGridLayoutManager;
    /**
     * Spacing decoration for the grid. It is added and removed by the layout-switching methods so
     * the spacing appears only in grid mode.
     */
    private GridSpacingItemDecoration itemDecoration;
    /**
     * getListData also accepts 2 here and maps it to a third endpoint.
     */
    private int type = 0;//0：我主动关注的人，1：关注我的人
    /**
     * Shared with followListAdapter. The handler refills it in place instead of replacing the
     * reference.
     */
    List<PersonInfoBean> followBeanList = new ArrayList<>();
    /**
     * Grid data. getUserStatusList replaces this reference with the server's list before the
     * handler sorts it.
     */
    private List<AttentionUserStateBean.UserJSONListBean> userStatusList = new ArrayList<>();


    /**
     * The type goes into the fragment arguments because the framework restores arguments when it
     * recreates the fragment.
     */
    public static NewMyFollowListFragment newInstance(int type) {
        NewMyFollowListFragment fragment = new NewMyFollowListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_follow_list, container, false);
        // The Unbinder is kept so that onDestroyView can release the views and set it to null.
        // Callbacks test for that null.
        unbinder = ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            // Without arguments, type stays at its default of 0.
            type = getArguments().getInt("type");
        }
        return mRootView;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the status-bar handling with the toolbar as the title bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        // Pulling down reruns the same request used on first load, replacing the whole list.
        refreshLayout.setOnRefreshListener(refreshlayout -> getListData());
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because getListData sends no paging parameters and fetches the entire
        // list at once.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // The cached role string decides the header. Role "0" hides the toolbar and the add-follow
        // entry and reports the immersion bar as disabled.
        String userRole = ACache.get(mActivity.getApplicationContext()).getAsString(Content.userType);
        if ("0".equals(userRole)) {
            toolbar.setVisibility(View.GONE);
            tvAddFollowList.setVisibility(View.GONE);
            return false;
        }
        // For any other role, including a missing value, the toolbar and add entry are shown,
        // while the right image and hotspot icon stay hidden.
        toolbar.setVisibility(View.VISIBLE);
        tvAddFollowList.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
        ivSelFollows.setVisibility(View.GONE);
        header_name.setText(R.string.my_follow_title);
        return true;
    }

    /**
     * 切换成Grid形式
     */
    @Deprecated
    public void changeTypeGrid() {
        // Both objects are created in initData, so a call before initData does nothing.
        if (myGridLayoutManager == null || followGridAdapter == null)
            return;
        followList.setLayoutManager(myGridLayoutManager);
        // Removing before adding keeps repeated switches from stacking the same decoration twice.
        followList.removeItemDecoration(itemDecoration);
        followList.addItemDecoration(itemDecoration);
        followList.setAdapter(followGridAdapter);
        // autoRefresh fires the refresh listener set in initView.
        refreshLayout.autoRefresh();
    }

    /**
     * 切换成list形式
     */
    @Deprecated
    public void changeTypeList() {
        if (followListAdapter == null)
            return;
        // The grid spacing decoration is removed so it does not pad the linear rows.
        followList.removeItemDecoration(itemDecoration);
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        followList.setAdapter(followListAdapter);
    }

    /**
     * 获取关注的人的个数。
     */
    @Deprecated
    public int getListSize() {
        try {
            // Returns 0 instead of propagating if the size lookup throws.
            return followBeanList.size();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The grid objects are built even though the list starts in linear mode, so that
        // changeTypeGrid has something to switch to.
        myGridLayoutManager = new MyGridLayoutManager(mActivity, 2);
        myGridLayoutManager.setScrollEnabled(true);
        followGridAdapter = new MyFollowListOverViewAdapter(mActivity, userStatusList);
        followGridAdapter.setFollowOperateListener(bean -> {
            Intent intent = new Intent(mActivity, FollowHomeDetailsActivity.class);
            logBrowse(bean.getId());
            intent.putExtra(Content.userId, bean.getId());
            intent.putExtra(Content.deviceId, bean.getDeviceId());
            // The detail screen receives the remark when there is one, and otherwise the user's
            // name. For example, an empty remark with name "Li" passes "Li".
            if (StringUtils.isEmpty(bean.getRemarks())) {
                intent.putExtra("remark", bean.getName());
            } else {
                intent.putExtra("remark", bean.getRemarks());
            }

            intent.putExtra("sex", bean.getGender());
            startActivity(intent);
        });

        // 10 dp is converted to pixels for the two-column spacing decoration.
        int spacing = DeviceUtils.dip2px(mActivity, 10.0F);
        itemDecoration = new GridSpacingItemDecoration(2, spacing, false);
        // The list starts in linear mode.
        followList.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加普通关注列表
        //将默认类型改成List类型的。
        followList.setItemAnimator(new DefaultItemAnimator());//设置item动画
        // type must already be read from the arguments in onCreateView, because the adapter takes
        // it at construction.
        followListAdapter = new NewFollowListAdapter(followBeanList, mActivity, type);
        followListAdapter.setFollowOperateListener(new NewFollowListAdapter.FollowOperateListener() {
            @Override
            public void agree(String id, int position) {
                String sendUserName;

                // The name shown in the request prompt follows the same rule as the detail screen:
                // the remark if it is not empty, otherwise the user name.
                if (StringUtils.isEmpty(followBeanList.get(position).getData().getRemarks())) {
                    sendUserName = followBeanList.get(position).getData().getUserName();
                } else {
                    sendUserName = followBeanList.get(position).getData().getRemarks();
                }

                AgreeAlertDialog dialog = new AgreeAlertDialog(mActivity);
                // The prompt is an HTML-styled string with the requester's name in its own colour,
                // so the dialog is expected to render HTML.
                String tip = "<font color='#333333'>" + "用户" + "</font>" +
                        "<font color='#1094EB'>" + sendUserName + "</font>"+
                        "<font color='#333333'>" + "请求添加您为他的关爱。" + "</font>";
                dialog.setTitle(tip);
                dialog.setMakeSureClickListener(new AgreeAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        // Agreeing calls operate with state "1", which updates the relation. On
                        // success the list reloads.
                        operate(id, "1");
                    }

                    @Override
                    public void showAgreement() {
                        // Opens the privacy terms page in the in-app web view with a fixed title.
                        WebViewActivity.startWeb(mActivity, "用户关爱功能隐私保护条款", "http://docs.example:18778/appService/views/publicDoc/index.html#/doc/privacy_follow");
                    }
                });
                dialog.show();
            }

            @Override
            public void reject(String id) {
                // Rejecting sends state "2" right away, without a confirmation dialog.
                operate(id, "2");
            }

            @Override
            public void cancelFollow(PersonInfoBean.DataBean dataBean) {
                // Rows the user follows open the three-option sheet: remarks, cancel and push
                // setting.
                showBottomSheetDialog(dataBean);
            }

            @Override
            public void details(PersonInfoBean.DataBean dataBean) {
                Intent intent = new Intent(mActivity, FollowHomeDetailsActivity.class);
                // The visit is logged before the detail screen opens. The log request runs on its
                // own and does not delay the navigation.
                logBrowse(dataBean.getUserId());
                intent.putExtra(Content.userId, dataBean.getUserId());
                intent.putExtra(Content.deviceId, dataBean.getDeviceId());
                if (StringUtils.isEmpty(dataBean.getRemarks())) {
                    intent.putExtra("remark", dataBean.getUserName());
                } else {
                    intent.putExtra("remark", dataBean.getRemarks());
                }

                intent.putExtra("sex", dataBean.getSex());
                startActivity(intent);
            }

            @Override
            public void cancelFollowMe(PersonInfoBean personInfo) {
                // Rows of people who follow the user open the two-option sheet, which receives the
                // whole PersonInfoBean rather than just its data.
                showBottomSheetDialogTwoTab(personInfo);
            }

            @Override
            public void addFollow(PersonInfoBean.DataBean dataBean) {
                //关注用户
                Intent intent = new Intent(mActivity, NewSendRequestMsgActivity.class);
                // Only the user id is passed, and the request screen takes over from there.
                intent.putExtra("userId",dataBean.getUserId());
                startActivity(intent);
            }

            @Override
            public void deleteItem(int position, PersonInfoBean.DataBean dataBean) {
                // The adapter supplies both the row position and its data. The position is used
                // later to remove the row after the server confirms.
                deleteNewFriendApply(position, dataBean);
            }
        });
        followList.setAdapter(followListAdapter);
        // First load. Later loads come from pull-to-refresh or OPERATE_FRESH.
        getListData();
    }

    /**
     * 删除申请信息
     */
    private void deleteNewFriendApply(final int position, final PersonInfoBean.DataBean dataBean) {
        // A null row leaves without showing the loading indicator.
        if (dataBean == null) {
            return;
        }
        mActivity.showLoding();
        String userId = ACache.get(mActivity).getAsString(Content.userId);
        // Without a cached user id no request is sent, and the indicator shown just above is
        // dismissed again.
        if (StringUtils.isEmpty(userId)) {
            mActivity.dismissLoding();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        // The server identifies the entry by the row's id under the key "attentionId".
        map.put("attentionId", dataBean.getId());

        MyOkHttp.get().postJsonD(BaseUrl.delAttentionMessage, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                mActivity.dismissLoding();
                try {
                    if (response.getInt("code") == 0) {
                        // Deleting an entry whose state is "0" also refreshes the unread message
                        // count, since such entries can affect that count.
                        if ("0".equals(dataBean.getState())) {
                            getAttentionNotice();
                        }
                        // The row is removed locally by position and not through a reload.
                        followListAdapter.removeItem(position);
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.delete_success_hint);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.delete_failure_hint);
                    }
                } catch (JSONException e) {
                    // A response without an integer code dismisses the indicator but shows no
                    // toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                // The failure toast joins the local hint and the server's message.
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.delete_failure_hint) + ", " + error_msg);
            }
        });
    }

    /**
     * 手指抬起时关闭已展开的侧滑菜单
     */
    @OnTouch(R.id.swl_swipe_menu_layout)
    public boolean cancelSwipeMenuLayout(View view, MotionEvent motionEvent) {
        SwipeMenuLayout viewCache;
        // Only ACTION_UP closes the swipe menu that is currently open, so a drag in progress is
        // not interrupted.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            viewCache = SwipeMenuLayout.getViewCache();
            if (viewCache != null) {
                viewCache.smoothClose();
            }
        }
        // Returns false so the touch is not consumed and the layout still handles it normally.
        return false;
    }


    /**
     * 获取我的关注当前用户的状态列表
     */
    @Deprecated
    private void getUserStatusList() {
        // Feeds the grid layout: it fetches per-user state and hands it to the handler as
        // DELETE_NOTIFY for sorting and display.
        HashMap<String, String> hashMap = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        hashMap.put(Content.userId, userid);
        hashMap.put(Content.AppId, Content.APPID);

        MyOkHttp.get().getJson(BaseUrl.getAttentionUserState, hashMap, "", new MyGsonResponseHandler<AttentionUserStateBean>() {
            @Override
            public void onFailure(int statusCode, final String error_msg) {
                // The view may be gone by the time the response arrives; a null unbinder means
                // onDestroyView has already run.
                if (unbinder == null)
                    return;
                refreshLayout.finishRefresh();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AttentionUserStateBean response) {
                if (unbinder == null)
                    return;
                refreshLayout.finishRefresh();
                Message message = Message.obtain();
                if (response.getCode() == 0) {
                    // The response's list replaces userStatusList. The handler then sorts that new
                    // list.
                    userStatusList = response.getUserJSONList();
                    message.what = DELETE_NOTIFY;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 按类型获取关注列表
     */
    private void getListData() {
        // Builds the query from the logged-in user id and the app id.
        HashMap<String, String> map = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userid);
        map.put(Content.AppId, Content.APPID);
        // Only type 1 also sends a type parameter with value "1".
        if (type == 1) {
            map.put(Content.type,"1");
        }
        String url = "";

        // type 0 fetches the people the user follows and type 1 the people following the user.
        // Type 2 uses a third endpoint.
        switch (type) {
            case 0:
                url = BaseUrl.getAttentionUserList;
                break;
            case 1:
                url = BaseUrl.getByAttentionList;
                break;
            case 2:
                url = BaseUrl.getWhoAttentionMe;
                break;
        }
        MyOkHttp.get().getJson(url, map, "", new MyGsonResponseHandler<AttentionUserListBean>() {

            @Override
            public void onSuccess(int statusCode, AttentionUserListBean attentionUserListBean) {
                // Skips the view work if the fragment's views were already destroyed.
                if (unbinder == null)
                    return;
                // The refresh spinner is stopped on every result, so a failed pull does not spin
                // forever.
                refreshLayout.finishRefresh();
                Message message = new Message();
                if (attentionUserListBean.getCode() == 0) {
                    // The response is stored in the field before the message is posted, because
                    // the handler reads it from there.
                    NewMyFollowListFragment.this.attentionUserListBean = attentionUserListBean;
                    message.what = REQUEST_SUCCESS;
                } else {
                    // A non-zero code shows the server's msg text.
                    ToastUtils.showShort(getContext(), attentionUserListBean.getMsg());
                    message.what = REQUEST_FAIL;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                if (unbinder == null)
                    return;
                refreshLayout.finishRefresh();
                // On a transport failure the old list stays on screen and only a toast is shown.
                ToastUtils.showShort(getContext(), error_msg);
            }
        });
    }

    /**
     * Built with the looper of the thread that creates the fragment. Every UI change triggered by
     * the network or by the bottom sheets goes through this switch.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DELETE_NOTIFY:
                    // The grid adapter is cleared before the sorted list is set.
                    followGridAdapter.clearAll();
                    Collections.sort(userStatusList, new Comparator<AttentionUserStateBean.UserJSONListBean>() {
                        @Override
                        public int compare(AttentionUserStateBean.UserJSONListBean userJSONListBean, AttentionUserStateBean.UserJSONListBean t1) {
                            // Device states are parsed as integers, and an empty state counts as
                            // 4. A state that is not a number makes Integer.parseInt throw.
                            int val1 = !StringUtils.isEmpty(userJSONListBean.getDeviceState()) ? Integer.parseInt(userJSONListBean.getDeviceState()) : 4;
                            int val2 = !StringUtils.isEmpty(t1.getDeviceState()) ? Integer.parseInt(t1.getDeviceState()) : 4;
                            // Ascending order: states "2", "" and "0" become 0, 2 and 4, so the
                            // entry without a state ends up last.
                            return val1 - val2;
                        }
                    });
                    followGridAdapter.setUserList(userStatusList);
                    break;
                case REQUEST_SUCCESS:
                    // The adapter is cleared, followBeanList is filled from the stored response,
                    // and the adapter is then told that the whole set changed.
                    followListAdapter.clearAll();
                    followBeanList.addAll(attentionUserListBean.getUserList());
                    followListAdapter.notifyDataSetChanged();
                    break;
                case OPERATE_FRESH:
                    // Reloads the list from the server instead of patching single rows after a
                    // change.
                    getListData();
                    break;
                case UPDATE_REMARKS:
                    // The obj of these messages is the row data that the bottom sheet attached.
                    updateRemarksOfFollowMe((PersonInfoBean.DataBean) msg.obj);
                    break;
                case UPDATE_REMARKS_FOLLOWMECOM:
                    showModifyRemarks((PersonInfoBean.DataBean) msg.obj);
                    break;
                case CANCEL_FOLLOW:
                    showCancleTip((PersonInfoBean.DataBean) msg.obj);
                    break;
                case UPDATE_PUSHSETTING:
                    showPushTip((PersonInfoBean.DataBean) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * 用户关注与取消关注操作
     */
    private void operate(String id, String state) {
        // The state code chooses the request: "1" and "2" update the relation with that state, and
        // "0" deletes it without sending a state.
        String url = "";

        HashMap<String, String> map = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userid);
        map.put(Content.AppId, Content.APPID);


        switch (state) {
            case "1":
                url = BaseUrl.updateAttention;
                map.put("state", "1");
                break;
            case "2":
                url = BaseUrl.updateAttention;
                map.put("state", "2");
                break;
            case "0":
                url = BaseUrl.deleteAttention;
                break;
        }
        // The entry id is added for every state.
        map.put("id", id);

        MyOkHttp.get().getJson(url, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The unread message count is refreshed on any successful HTTP response, before
                // the code is checked.
                getAttentionNotice();
                Message message = new Message();
                try {
                    // Only code 0 reloads the list. A JSON error is only printed.
                    if (response.getInt("code") == 0) {
                        message.what = OPERATE_FRESH;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                ToastUtils.showShort(getContext(), error_msg);
            }
        });
    }

    /**
     * 修改备注
     */
    void updateRemarks(String id, String remarks) {
        // Sends the edited text under the remarks key to the same update endpoint used by operate,
        // and reloads the list on code 0.
        HashMap<String, String> map = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userid);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.remarks, remarks);
        map.put("id", id);
        MyOkHttp.get().getJson(BaseUrl.updateAttention, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Message message = new Message();
                try {
                    if (response.getInt("code") == 0) {
                        message.what = OPERATE_FRESH;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                ToastUtils.showShort(getContext(), error_msg);
            }
        });
    }

    /**
     * 修改设置接受通知。
     */
    void updateAcceptMsg(String id, String isReceive) {
        // Sends only the app id, the entry id and the new flag ("1" to receive, "0" to stop). No
        // user id is included.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.AppId, Content.APPID);
        map.put("id", id);
        map.put(Content.acceptMessage, isReceive);
        MyOkHttp.get().getJson(BaseUrl.updateAcceptMessageStatus, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Message message = new Message();
                try {
                    if (response.getInt("code") == 0) {
                        message.what = OPERATE_FRESH;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                ToastUtils.showShort(getContext(), error_msg);
            }
        });
    }

    /**
     * 底部操作界面
     */
    private void showBottomSheetDialogTwoTab(PersonInfoBean personInfo) {
        // Sheet option 1 goes through the handler to the remark editor for someone following the
        // user. Option 2 opens the cancel confirmation directly.
        FollowMeOperateFragment followOperateFragment = FollowMeOperateFragment.newInstance();
        followOperateFragment.setSelecteListener(new FollowMeOperateFragment.SelecteListener() {
            @Override
            public void select(int i) {
                Message message = new Message();
                // Every message carries the row data, whichever option was picked.
                message.obj = personInfo.getData();
                switch (i) {
                    case 2:
                        //取消
                        message.what = DELETE_CANCEL;
                        // The confirmation dialog is opened here, not by the handler.
                        cancelTip(personInfo.getData());
                        break;
                    case 1:
                        //编辑关注项的备注(用户修改)--即关注你的人的备注项。
                        message.what = UPDATE_REMARKS;
                        break;
                }
                handler.sendMessage(message);
            }
        });
        // Tagged with the sheet's simple class name.
        followOperateFragment.show(getFragmentManager(), followOperateFragment.getClass().getSimpleName());
    }

    /**
     * Asks for confirmation, then deletes the relation by id through operate with "0". Cancelling
     * only closes the dialog.
     */
    private void cancelTip(PersonInfoBean.DataBean data) {
        CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
        dialog.setTitle(getResources().getString(R.string.cancel_follow_title));
        dialog.setContent(getResources().getString(R.string.cancel_follow_title_hint));
        dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                operate(data.getId(), "0");
            }

            @Override
            public void CancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 底部操作界面
     */
    private void showBottomSheetDialog(PersonInfoBean.DataBean dataBean) {
        FollowOperateFragment followOperateFragment = FollowOperateFragment.newInstance();
        // The sheet gets the current accept-message flag, so it can show the push option's current
        // state.
        followOperateFragment.setPush(dataBean.getAcceptMessage());
        followOperateFragment.setSelecteListener(new FollowOperateFragment.SelecteListener() {
            @Override
            public void select(int i) {
                Message message = new Message();
                message.obj = dataBean;
                // 1 opens the remark editor, 2 asks before cancelling the follow, and 3 opens the
                // push setting dialog. Each runs through the handler.
                switch (i) {
                    case 2:
                        //取消关注
                        message.what = CANCEL_FOLLOW;
                        break;
                    case 1:
                        //编辑关注项的备注
                        message.what = UPDATE_REMARKS_FOLLOWMECOM;
                        break;
                    case 3:
                        //推送设置
                        message.what = UPDATE_PUSHSETTING;
                        break;
                }
                handler.sendMessage(message);
            }
        });
        followOperateFragment.show(getFragmentManager(), "FollowOperateFragment");
    }


    /**
     * 取消关注提示。
     */
    void showCancleTip(PersonInfoBean.DataBean dataBean) {
        CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
        // The title is an HTML string with the followed user's name in its own colour.
        String tip = getResources().getString(R.string.not_follow_title) + "<font color='#0781d1'>" + dataBean.getUserName() + "</font>";
        dialog.setTitle(tip);
        dialog.setContent(getResources().getString(R.string.not_follow_title_hint));
        dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                // Confirming deletes the relation through operate with "0", and on success the
                // list reloads.
                operate(dataBean.getId(), "0");
            }

            @Override
            public void CancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 取消关注你的人的提示
     */
    void showCancleFollowMeTip(String id) {
        // Works like cancelTip but takes only the entry id.
        CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
        dialog.setTitle(getResources().getString(R.string.cancel_follow_title));
        dialog.setContent(getResources().getString(R.string.cancel_follow_title_hint));
        dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                operate(id, "0");
            }

            @Override
            public void CancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * description:显示编辑备注弹窗
     */
    void showModifyRemarks(PersonInfoBean.DataBean dataBean) {
        RemarksAlertDialog dialog = new RemarksAlertDialog(mActivity);
        dialog.setTitle(getResources().getString(R.string.edit_remark_title));
        // The input starts with the current remark.
        dialog.setContent(dataBean.getRemarks());

        dialog.setMakeSureClickListener(new RemarksAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick(String str_modify) {
                // Empty input is ignored, so a remark cannot be cleared through this dialog.
                if (StringUtils.isEmpty(str_modify))
                    return;
                // Saves under the remarks key through updateRemarks.
                updateRemarks(dataBean.getId(), str_modify);
            }

            @Override
            public void CancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * description:显示推送设置提示框
     */
    void showPushTip(PersonInfoBean.DataBean dataBean) {
        CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
        dialog.setTitle(getResources().getString(R.string.push_setting_title));

        // "1" means messages are being received, so the dialog offers to turn them off. Any other
        // value, including null, offers to turn them on.
        if ("1".equals(dataBean.getAcceptMessage())) {
            //接受推送，则显示，关闭推送
            dialog.setContent(getResources().getString(R.string.push_setting_close_title_hint));
            dialog.setOk(getResources().getString(R.string.status_close_hint));
            dialog.setCancel(getResources().getString(R.string.hint_cancel));
            dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    // Turning it off sends "0", and turning it on below sends "1". Both reload the
                    // list on success.
                    updateAcceptMsg(dataBean.getId(), "0");
                }

                @Override
                public void CancelClick() {

                }
            });
        } else {
            //不接受推送，则显示打开推送
            dialog.setContent(getResources().getString(R.string.push_setting_open_title_hint));
            dialog.setOk(getResources().getString(R.string.status_open_hint));
            dialog.setCancel(getResources().getString(R.string.hint_cancel));
            dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    updateAcceptMsg(dataBean.getId(), "1");
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        dialog.show();
    }


    /**
     * 更新关注你的人的备注信息
     */
    private void updateRemarksOfFollowMe(PersonInfoBean.DataBean dataBean) {
        // Same dialog flow as showModifyRemarks, but it saves through updateRemarksOfFollow, which
        // uses a different parameter key.
        RemarksAlertDialog dialog = new RemarksAlertDialog(mActivity);
        dialog.setTitle(getResources().getString(R.string.edit_remark_title));
        dialog.setContent(dataBean.getRemarks());

        dialog.setMakeSureClickListener(new RemarksAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick(String str_modify) {
                if (StringUtils.isEmpty(str_modify))
                    return;
                // Empty input was already rejected above, so only non-empty text reaches the
                // server.
                updateRemarksOfFollow(dataBean.getId(), str_modify);

            }

            @Override
            public void CancelClick() {

            }
        });
        dialog.show();

    }

    private void updateRemarksOfFollow(String id, String attentionRemarks) {
        HashMap<String, String> map = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userid);
        map.put(Content.AppId, Content.APPID);
        // The remark goes under "attentionRemarks", not the remarks key used by updateRemarks.
        // That key is what separates the two remark fields on the same endpoint.
        map.put("attentionRemarks", attentionRemarks);
        map.put("id", id);
        MyOkHttp.get().getJson(BaseUrl.updateAttention, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Message message = new Message();
                try {
                    if (response.getInt("code") == 0) {
                        message.what = OPERATE_FRESH;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                ToastUtils.showShort(getContext(), error_msg);
            }
        });
    }

    @OnClick(R.id.tvAddFollowList)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddFollowList:
                // Opens the screen for adding a new follow.
                startActivity(new Intent(mActivity, AddFollowActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 记录浏览详情
     */
    private void logBrowse(String currentUser) {
        HashMap<String, String> hashMap = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        // The user being viewed goes under the userId key, and the logged-in user goes under
        // currentUserId.
        hashMap.put(Content.userId, currentUser);
        hashMap.put(Content.AppId, Content.APPID);
        hashMap.put(Content.currentUserId, userid);
        MyOkHttp.get().getJson(BaseUrl.logBrowse, hashMap, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // The result is not used, and a failure is silently ignored, so logging never
                    // blocks the user.
                    if (response.getInt("code") == 0) {
                        response.getInt("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }


    /**
     * 获取未读的关注消息
     * 获取消息列表
     */
    void getAttentionNotice() {
        // Fetches the unread message count for the logged-in user.
        HashMap<String, String> map = new HashMap<>();
        String userid = GlobalApp.getInstance().getUserid();
        map.put(Content.userId, userid);
        MyOkHttp.get().getJson(BaseUrl.getMessageNotReadNum, map, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onSuccess(int statusCode, MessageListBean response) {
                if (response.getCode() == 0) {
                    // A successful result is posted on the default event bus for any subscriber.
                    // Failures are ignored.
                    EventBus.getDefault().post(response);
                }
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Setting unbinder to null marks the views as gone for the network callbacks that check
        // it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
