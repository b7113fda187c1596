/*
 * Shows the first binding step with two buttons: one moves the flow on by posting a page-change
 * event, the other opens the code-scanning screen. The device id given to newInstance sets the
 * label of the next button: an empty id shows the start-bind text, and a non-empty id shows the
 * start-link text.
 */
package com.welrevel.znzi.business.Mine.view.binddevice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Mine.bean.ChangePageEvent;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:连接第一个阶段
 */
public class StepOneFragment extends BaseFragment {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_bind_device)
    Button btnBindDevice;
    /**
     * Empty means no device id was given; initView reads the value again from the arguments.
     */
    private String bindDeviceId = "";

    Unbinder unbinder;
    /**
     * bindDeviceId is set on the field and also kept in the arguments bundle.
     */
    public static StepOneFragment newInstance(String deviceId) {
        StepOneFragment fragment = new StepOneFragment();
        fragment.bindDeviceId = deviceId;
        Bundle args = new Bundle();
        args.putString("bindDeviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // The field set in newInstance is lost if the system recreates the fragment, while the
        // arguments bundle is restored, so the bundle value is the one relied on here.
        if (getArguments() != null) {
            bindDeviceId = getArguments().getString("bindDeviceId", "");
        }
        if (StringUtils.isEmpty(bindDeviceId)) {
            btnNext.setText(R.string.bind_device_start_bind_title);
        } else {
            btnNext.setText(R.string.bind_device_start_link_title);
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_bind_device})
    public void onCLick(View view) {
        if(AntiDoubleUtils.isInvalidClick(view)){
            return;
        }
        switch (view.getId()) {
            // Both ids share this branch, which posts ChangePageEvent(1) on the default EventBus;
            // whichever subscriber handles that event does the page switch.
            case R.id.btn_next:
            case R.id.btnNext: {
                EventBus.getDefault().post(new ChangePageEvent(1));
                break;
            }
            case R.id.btn_bind_device: {
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("bindDeviceLife--->", "StepOneDestroy");
        // Releases the ButterKnife bindings made in onCreateView; the button fields are null
        // afterwards.
        unbinder.unbind();
    }
}
