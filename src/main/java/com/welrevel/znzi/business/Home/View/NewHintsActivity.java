/*
 * Chooses one of two fixed sets of three question-and-answer pairs by the "sourceType" extra and
 * sets the title bar text to match. HintAdapter then shows the pairs in a vertical RecyclerView.
 */
package com.welrevel.znzi.business.Home.View;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.adapter.HintAdapter;
import com.welrevel.znzi.business.Home.bean.Hint;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions and answers: "sourceType" "1" about binding the monitor, "2" the common questions.
 * Uses the glossary screen's layout (activity_hints).
 */
public class NewHintsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hints);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        TextView centerText = findViewById(R.id.tv_center_text);
        List<Hint> datas = new ArrayList<>();
        // Comparing from the literal side handles a missing extra: null, or any value other than
        // "1", picks the common questions.
        if ("1".equals(getIntent().getStringExtra("sourceType"))) {
            centerText.setText("绑定帮助");
            datas.add(new Hint("绑定前需要准备什么？", "请打开手机蓝牙和定位，让监测设备通电，并保持手机与设备距离在2米以内。"));
            datas.add(new Hint("搜索不到设备怎么办？", "请确认设备指示灯正常闪烁，重启设备后再次搜索；仍无法找到时请联系客服。"));
            datas.add(new Hint("配网失败怎么办？", "请确认输入的WiFi名称和密码正确，且为2.4G网络，然后重新配网。"));
        } else {
            centerText.setText("常见问题");
            datas.add(new Hint("为什么没有生成报告？", "设备需在健康管理时间内连续监测，且在床时间足够，次日才会生成报告。"));
            datas.add(new Hint("数据不准确怎么办？", "请确认设备摆放位置正确，床上只有一位被监测者，并保持设备网络畅通。"));
            datas.add(new Hint("如何查看服务有效期？", "在“我的”页面可以查看服务有效期，并可续费服务。"));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView_hint);
        // A RecyclerView with no layout manager lays out nothing, so this must be set before the
        // list can show.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is complete before the adapter receives it.
        recyclerView.setAdapter(new HintAdapter(this, datas));
    }
}
