/*
 * Backs the list of Bluetooth devices found during a scan. Callers pass each scan result to
 * addDevice, which keeps one entry per MAC address and refreshes the list, and clearData empties
 * it before a new scan. getView builds one row per stored device, reusing inflated rows through a
 * ViewHolder stored as the view tag.
 */
package com.welrevel.znzi.business.phy.bluetooth.ScanDevice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevel.znzi.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanListAdapter extends BaseAdapter {
    /**
     * Devices are kept in discovery order, and a row's position indexes straight into this list.
     */
    public List<BluetoothDevice> deviceList;
    private Context context;

    public DeviceScanListAdapter(Context context) {
        this.context = context;
        deviceList = new ArrayList<BluetoothDevice>();
    }

    //添加设备
    public void addDevice(BluetoothDevice dev){
        //判断是不是存在
        for(BluetoothDevice dev2 : deviceList){
            // Duplicates are matched by MAC address rather than object identity, because a scan
            // can report the same device many times; a repeat returns before notifyDataSetChanged,
            // so the list does not redraw.
            if(dev2.getAddress().equals(dev.getAddress())){
                return;
            }
        }
        deviceList.add(dev);
        notifyDataSetChanged();
    }

    public void clearData() {
        deviceList.clear();
        // Notifying after clearing makes the list drop rows whose positions no longer exist.
        notifyDataSetChanged();
    }

    //获取设备总数
    public int getCount() {
        return deviceList!= null? deviceList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return deviceList!= null? deviceList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row inflates the layout and looks up its child views; a reused row takes its
        // holder from the tag, so every value set below must be set again for each position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_layout, null);
            holder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
            holder.deviceMac = (TextView) convertView.findViewById(R.id.device_mac);
            holder.deviceRssi = (TextView) convertView.findViewById(R.id.device_rssi);
            holder.deviceScanRecord = (TextView) convertView.findViewById(R.id.device_scanRecord);
            holder.frame_ll = (LinearLayout)convertView.findViewById(R.id.device_manage_ll);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = deviceList.get(position);
        String deviceName = device.getName();

        // Even positions get #FAFAFA and odd ones #FFFFFF, so rows 0, 1 and 2 alternate; both
        // branches set a color because a reused row still has its previous color.
        if ((position%2)==0){
            holder.frame_ll.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }else {
            holder.frame_ll.setBackgroundColor(Color.parseColor("#FFFFFF"));//FFFFFF
        }
        if (deviceName != null && deviceName.isEmpty() == false) {
            // The first match decides the type label appended in parentheses. The last case checks
            // only the name prefix, and a name that matches none is shown unchanged.
            if(deviceName.contains("ClinkBlood")){
                // 血压仪
                holder.deviceName.setText(deviceName+"(三诺血压仪)");
            }else if (deviceName.contains("Norvefen BP")){
                // 血压仪
                holder.deviceName.setText(deviceName+"(鱼跃血压仪)");
            }else if(deviceName.contains("SN-5L")){
                holder.deviceName.setText(deviceName+"(三诺血糖仪)");
            }else if(deviceName.contains("Norvefen Glucose")){
                holder.deviceName.setText(deviceName+"(鱼跃血糖仪)");
            }else if(deviceName.contains("PC-60F")){
                holder.deviceName.setText(deviceName+"(乐普血氧仪)");
            }else if(deviceName.startsWith("BC0")){
                holder.deviceName.setText(deviceName+"(酒精检测仪)");
            } else {
                holder.deviceName.setText(deviceName);
            }
        }else {
            // A null or empty name falls back to a fixed placeholder label.
            holder.deviceName.setText("未知设备");
        }
        holder.deviceMac.setText(device.getAddress());
        return convertView;
    }
    /**
     * Holds the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder{
        TextView deviceName;
        TextView deviceMac;
        TextView deviceRssi;
        TextView deviceScanRecord;
        LinearLayout frame_ll;
    }
}
