/*
 * Lists bound devices, one row per DeviceCondition. Each row shows a formatted device number.
 * Tapping a row moves a single selection highlight, tracked in preSelectedView. The tap's list
 * position is then passed to the DeviceSelectOpra callback. setDeviceSelectOpra has to be called
 * before rows can be tapped, because the click handler calls the callback directly.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.Mine.bean.DeviceListBean;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter {
    /**
     * The row view most recently marked selected. It is the only view unselected on the next tap,
     * so these clicks keep one highlighted row at a time.
     */
    private View preSelectedView;

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlDevice;
        private TextView tvDeviceNum;

        public DeviceViewHolder(View view) {
            super(view);
            this.tvDeviceNum = (TextView) view.findViewById(R.id.tvDeviceNum);
            this.rlDevice = (RelativeLayout) view.findViewById(R.id.rlDevice);
        }
    }

    private Context mContext;

    private List<DeviceListBean.DeviceCondition> mDatas;

    // 构造函数
    public DeviceListAdapter(Context context, List<DeviceListBean.DeviceCondition> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_device, parent, false);
        DeviceListAdapter.DeviceViewHolder deviceViewHolder = new DeviceListAdapter.DeviceViewHolder(view);
        return deviceViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DeviceViewHolder deviceListHolder = (DeviceViewHolder) holder;
        String deviceNum = mContext.getResources().getString(R.string.device_bind_number_title);
        // Shows deviceId2 when it has text. When it is empty it falls back to deviceId; either one
        // fills the device_bind_number_title format string.
        if (StringUtils.isEmpty(mDatas.get(position).getDeviceId2())) {
            deviceListHolder.tvDeviceNum.setText(String.format(deviceNum, mDatas.get(position).getDeviceId()));
        } else {
            deviceListHolder.tvDeviceNum.setText(String.format(deviceNum, mDatas.get(position).getDeviceId2()));
        }
        deviceListHolder.rlDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous highlight before setting the new one, so tapping a second
                // row moves the selection instead of adding to it.
                if (preSelectedView != null) {
                    preSelectedView.setSelected(false);
                }
                v.setSelected(true);
                preSelectedView = v;
                // The value passed on is the adapter position captured when the row was bound.
                deviceSelectOpra.itemSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private DeviceSelectOpra deviceSelectOpra;

    public DeviceSelectOpra getDeviceSelectOpra() {
        return deviceSelectOpra;
    }

    public void setDeviceSelectOpra(DeviceSelectOpra deviceSelectOpra) {
        this.deviceSelectOpra = deviceSelectOpra;
    }

    /**
     * Callback that gets the tapped row's list position.
     */
    public interface DeviceSelectOpra {
        void itemSelect(int id);
    }
}
