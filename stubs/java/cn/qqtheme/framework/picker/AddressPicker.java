// Stand-in for AndroidPicker (cn.qqtheme, not served): province/city/county wheels over the given data.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike AndroidPicker's AddressPicker, which shows its wheels in a dialog and reports the choice
 * through OnAddressPickListener when the user confirms, this stub has no show() and never calls
 * that listener: the caller places getContentView() itself and reads getSelectedProvince,
 * getSelectedCity and getSelectedCounty. Picking a province resets city and county to their first
 * entries, and picking a city resets the county, so the three indices keep naming one chain within
 * the data.
 */
public class AddressPicker {
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private int offset = 3;
    private int dividerColor = 0xFF83CDE6;
    private int pressedTextColor = 0xFF0288CE;
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] weights = {1f, 1f, 1f};
    private int provinceIndex, cityIndex, countyIndex;
    private LinearLayout contentView;
    private WheelView provinceView, cityView, countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        weights = new float[]{provinceWeight, cityWeight, countyWeight};
    }

    /** Preselects by name; names not found leave the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOf(provinces, province));
        cityIndex = Math.max(0, indexOf(cities(), city));
        countyIndex = Math.max(0, indexOf(counties(), county));
    }

    private static int indexOf(List<? extends cn.qqtheme.framework.entity.Area> list, String name) {
        if (name == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            String n = list.get(i).getAreaName();
            if (n != null && (n.equals(name) || n.contains(name) || name.contains(n))) return i;
        }
        return -1;
    }

    private List<City> cities() {
        if (provinceIndex >= provinces.size()) return Collections.emptyList();
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (cityIndex >= cities.size()) return Collections.emptyList();
        return cities.get(cityIndex).getCounties();
    }

    public Province getSelectedProvince() {
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
    }

    public City getSelectedCity() {
        List<City> cities = cities();
        return cityIndex < cities.size() ? cities.get(cityIndex) : null;
    }

    public County getSelectedCounty() {
        List<County> counties = counties();
        return countyIndex < counties.size() ? counties.get(countyIndex) : null;
    }

    private WheelView makeWheel(float weight) {
        WheelView wheel = new WheelView(activity);
        wheel.setOffset(offset);
        wheel.setCycleDisable(true);
        wheel.setDividerColor(dividerColor);
        wheel.setTextColor(0xFFBBBBBB, pressedTextColor);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    /** The wheels in a horizontal row (built once). */
    public View getContentView() {
        if (contentView != null) return contentView;
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        provinceView = makeWheel(weights[0]);
        cityView = makeWheel(weights[1]);
        countyView = makeWheel(weights[2]);
        if (hideProvince) provinceView.setVisibility(View.GONE);
        if (hideCounty) countyView.setVisibility(View.GONE);
        contentView.addView(provinceView);
        contentView.addView(cityView);
        contentView.addView(countyView);
        provinceView.setItems(provinces, provinceIndex);
        cityView.setItems(cities(), cityIndex);
        countyView.setItems(counties(), countyIndex);
        provinceView.setOnItemSelectListener(index -> {
            provinceIndex = index;
            cityIndex = 0;
            countyIndex = 0;
            cityView.setItems(cities(), 0);
            countyView.setItems(counties(), 0);
        });
        cityView.setOnItemSelectListener(index -> {
            cityIndex = index;
            countyIndex = 0;
            countyView.setItems(counties(), 0);
        });
        countyView.setOnItemSelectListener(index -> countyIndex = index);
        return contentView;
    }
}
