/*
 * Shows two ruler pickers for the upper and lower blood pressure values and mirrors each picked
 * value into a text view and a field. Views are bound in onCreateView, which then gives both
 * rulers the same value list and a change callback, and the binding is released in onDestroyView.
 * Each callback writes only its own pair of text view and field.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrevel.znzi.R;

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收缩压和舒张压调整
 */
public class SetBloodPressureFragment extends Fragment {
    @BindView(R.id.tvSetBloodPressureHint)
    TextView tvSetBloodPressureHint;
    @BindView(R.id.tvHighValue)
    TextView tvHighValue;
    @BindView(R.id.lrvHighPressure)
    LinearRulerView lrvHighPressure;
    @BindView(R.id.tvLowerValue)
    TextView tvLowerValue;
    @BindView(R.id.lrvLowerPressure)
    LinearRulerView lrvLowerPressure;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;
    /**
     * Each field holds the last value its ruler reported. It stays 0 until that ruler calls
     * onValueChange.
     */
    float highPressure, lowerPressure;//高压和低压


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_blood_pressure, container, false);
        // Binding has to come before setListener, because setListener dereferences the ruler
        // fields that the bind fills.
        unbinder = ButterKnife.bind(this, view);

        setListener();
        return view;
    }

    private void setListener() {
        lrvHighPressure.setData(new FloatDataProvider() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float current) {
                // "%s" prints the float as Float.toString does, so 120.0 shows as "120.0" and
                // 120.5 as "120.5".
                tvHighValue.setText(String.format("%s", current));
                highPressure = current;
            }
        });

        lrvLowerPressure.setData(new FloatDataProvider() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float current) {
                tvLowerValue.setText(String.format("%s", current));
                lowerPressure = current;
            }
        });
    }

    //血压数据
    private List<Float> getBloodPressureData() {
        List<Float> floatList = new ArrayList<>();
        float temp = 0.0f;
        // Builds 2501 entries, from 0.0 to 250.0 in steps of 0.1. Each value is computed from the
        // counter, for example i = 1199 gives 1200 / 10f = 120.0, so rounding error does not build
        // up as it would with repeated += 0.1.
        for (int i = 0; i <= 2500; i++) {
            floatList.add(temp);
            temp = (i + 1) / 10f;
        }
        return floatList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binding throws if unbind runs a second time.
        unbinder.unbind();
    }
}
