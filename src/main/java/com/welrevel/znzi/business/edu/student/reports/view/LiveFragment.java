/*
 * Hosts the student's live tab. It reads a user id and a device id from its arguments, and
 * initView then either embeds NewHomeLiveFragment (card part hidden) in flLiveContainer or shows
 * the no-device area. Both no-device buttons share onNoDeviceClick, which opens a product page or
 * an external link. initView works on mRootView, so it has to run after onCreateView has inflated
 * it.
 */
package com.welrevel.znzi.business.edu.student.reports.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Home.New.NewHomeLiveFragment;
import com.welrevel.znzi.business.mall.product.page.ProductDetailsActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The student's live tab: with a device it hosts the live data page (without the home cards);
 * without one it shows the no-device area, whose buttons lead to buying a device.
 */
public class LiveFragment extends BaseFragment {

    private String userId;
    private String deviceId;
    private Unbinder unbinder;

    /**
     * Putting the ids in the arguments lets them survive the system recreating the fragment.
     */
    public static LiveFragment newInstance(String userId, String deviceId) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("deviceId", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments both ids stay null, which initView treats as no device.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            deviceId = getArguments().getString("deviceId");
        }
        mRootView = inflater.inflate(R.layout.edu_fragment_live, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // TextUtils.isEmpty treats both null and "" as no device.
        boolean noDevice = TextUtils.isEmpty(deviceId);
        mRootView.findViewById(R.id.rl_no_device).setVisibility(noDevice ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.btnBuyDevice).setOnClickListener(this::onNoDeviceClick);
        mRootView.findViewById(R.id.iv_buy_device_to_friend).setOnClickListener(this::onNoDeviceClick);
        // The child fragment manager restores its fragments after recreation, so checking the
        // container first keeps a second live page from being added on top.
        // commitAllowingStateLoss avoids the exception that commit throws once state has been
        // saved.
        if (!noDevice && getChildFragmentManager().findFragmentById(R.id.flLiveContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.flLiveContainer, NewHomeLiveFragment.newInstanceHideCardPart(userId, deviceId))
                    .commitAllowingStateLoss();
        }
    }

    public void onNoDeviceClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBuyDevice) {
            // A null user id is sent as an empty string; the second string is fixed.
            ProductDetailsActivity.Companion.start(mActivity, userId == null ? "" : userId, "203f78d7ff09468781903c2cb8f83c84");
        } else if (id == R.id.iv_buy_device_to_friend) {
            // Opens the link held in BaseUrl in whatever app handles a VIEW intent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(BaseUrl.youzanUrl));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was never created; unbind releases the ButterKnife bindings
        // of the old view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
