/*
 * Shows a screen of explanatory notes for one category of monitoring readings, chosen by the
 * "type" string extra of the launching intent. onCreate wires up the title bar and back button,
 * fills mDatas with term and explanation pairs for the matching category, then passes the list to
 * a vertical RecyclerView through HintAdapter. initImmersionBar uses the toolbar that onCreate
 * looks up to style the title bar.
 */
package com.welrevel.znzi.business.Home.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.adapter.HintAdapter;
import com.welrevel.znzi.business.Home.bean.Hint;

import java.util.ArrayList;
import java.util.List;

public class HintsActivity extends BaseActivity {

    private TextView centerText;
    private ImageView back;
    private Toolbar toolbar;
    private String type;
    //recycler列表
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private HintAdapter mAdapter;
    /**
     * Entries shown in the list. This stays null when there is no intent, because it is only
     * created inside that branch.
     */
    List<Hint> mDatas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hints);
        centerText = findViewById(R.id.tv_center_text);
        toolbar = findViewById(R.id.bps_toolbar);
        back = findViewById(R.id.image_back);
        // The back icon closes this screen with finish().
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Default title, kept when type matches none of the categories below.
        centerText.setText("说明");
        if(getIntent()!=null){
            // getStringExtra gives null when the extra is absent. Each check below is written as
            // constant.equals(type), so a null type falls through every branch without throwing.
            type = getIntent().getStringExtra("type");
            // The list is created before the branches, so an unknown or missing type still gives
            // an empty list rather than null, and the screen shows only the default title.
            mDatas = new ArrayList<>();
            // Each branch sets the category title and appends entries in display order. Entries
            // whose text lives in string resources (hint1 to hint6) read it through
            // getResources().
            if("0".equals(type)){
                centerText.setText("心搏指标说明");
                mDatas.add(new Hint("心搏","心脏收缩和舒张过程引起的心脏跳动。"));
                mDatas.add(new Hint("心率",getResources().getString(R.string.hint1)));
                mDatas.add(new Hint("平均心率","是系统自动计算出的使用者整晚的平均心率值。最大值显示的是整晚心率最快的时间段（5分钟）的平均心率值。最小值显示的是整晚心率最慢的时间段（5分钟）的平均心率值。"));
                mDatas.add(new Hint("心率异常","指心动过缓或心动过速，是心律失常的一种类型。整晚心率异常次数过多（待定），建议去医院咨询医生。"));
                mDatas.add(new Hint("心动过缓",getResources().getString(R.string.hint2)));
                mDatas.add(new Hint("心动过速","成人安静时心率超过100次/分钟，称为窦性心动过速。长期等于或大于100次/分钟，建议去医院咨询医生。"));
                mDatas.add(new Hint("心率时序图","横轴是时间，纵轴是心率值。每一条柱图表示5分钟的平均心率值。"));
                mDatas.add(new Hint("心律","心脏搏动的节律，就是心跳的节奏。"));
                mDatas.add(new Hint("心律失常","正常心律起源于窦房结，频率60～100次／分钟(成人)，比较规则整齐。窦房结冲动经正常房室传导系统顺序激动心房和心室，传导时间相对恒定。当窦房结激动异常或激动产生于窦房结以外，心搏的起源和(或)传导障碍导致心搏频率与节律异常即心律失常。"));
                mDatas.add(new Hint("心律不齐","心脏搏动的节律不规整，是心律失常的一种体征表现。整晚心律不齐次数过多（待定），建议去医院咨询医生。"));
            }else if("1".equals(type)){
                centerText.setText("呼吸指标说明");
                mDatas.add(new Hint("呼吸","是指机体与外界环境之间的气体交换过程。"));
                mDatas.add(new Hint("呼吸频率",getResources().getString(R.string.hint3)));
                mDatas.add(new Hint("呼吸过速","指呼吸频率超过24次/分钟。"));
                mDatas.add(new Hint("呼吸过缓","指呼吸频率低于12次/分钟。"));
                mDatas.add(new Hint("呼吸时序图","横轴是时间，纵轴是呼吸频率，每一条柱图表示5分钟的平均呼吸频率。"));
                mDatas.add(new Hint("呼吸节律",getResources().getString(R.string.hint4)));
                mDatas.add(new Hint("呼吸暂停/低通气","呼吸暂停系指口、鼻气流停止至少10秒以上。低通气是指呼吸气流降低超过正常气流强度的50%以上，并伴有氧饱和度下降4%。呼吸不足是异常的缓慢或低呼吸，呼吸暂停是无呼吸。"));
                // Long bodies contain newline characters so one entry can show several lines, for
                // example the three sleep apnea types listed here.
                mDatas.add(new Hint("睡眠呼吸暂停综合征SAS",
                        "睡眠时发生呼吸暂停/低通气，每次10秒以上，平均每小时大于等于5次。\n" +
                                "SAS的类型有三种：\n" +
                                "①中枢型睡眠呼吸暂停（CSA）：鼻和口腔气流与胸腹式呼吸运动同时暂停。\n" +
                                "②阻塞型睡眠呼吸暂停（OSA）：鼻和口腔无气流，但胸腹式呼吸仍然存在。\n" +
                                "③混合型睡眠呼吸暂停：在一次呼吸暂停过程中，开始时出现中枢型呼吸暂停，继之同时出现阻塞型呼吸暂停。\n"));
            }else if("2".equals(type)){
                centerText.setText("睡眠指标说明");
                mDatas.add(new Hint("睡眠时序图","横轴是时间，纵轴是睡眠深度。"));
            }else if("3".equals(type)){
                centerText.setText("体动指标说明");
                mDatas.add(new Hint("体动",getResources().getString(R.string.hint5)));
                mDatas.add(new Hint("体动时序图","横轴是时间，纵轴是体动量，每一条柱图是5分钟的平均体动量。"));
                mDatas.add(new Hint("在床状态时序图","横轴是时间，纵轴是位置状态，表示在床或离床。"));
            }else if("4".equals(type)){
                centerText.setText("压力指标说明");
                mDatas.add(new Hint("压力","指精神压力或心理压力，是交感神经和副交感神经兴奋程度的比值。当交感神经兴奋性高时，人体处于压力状态；当副交感神经兴奋性高时，人体处于放松状态。"));
                mDatas.add(new Hint("压力时序图","横轴是监测时间，纵轴是心率变异LF／HF比，每一条柱图是5分钟的平均压力值，越高表示压力越大。"));
                mDatas.add(new Hint("压力饼图","监测时间段内的压力占比图，即人体紧张和放松程度所占的比例。"));
            }else if ("5".equals(type)){
                centerText.setText("参数设置说明");
                // Per its text, 00:00-00:00 means monitoring all day, while 20:00-08:00 runs
                // overnight into the next morning.
                mDatas.add(new Hint("体征监测时间","设备实时监测体征信息的时间段。在此期间被监测人的心率、呼吸等数据实时显示。其中00:00-00:00表示全天，20:00-08:00表示从每天晚上的8点监测到第二天的上午8点，其他时间设备自动关闭。"));
                mDatas.add(new Hint("健康管理时间",getResources().getString(R.string.hint6)));
                // The text describes the default analysis window as the health management window
                // shortened by one hour at each end: 22:00-07:00 becomes 23:00-06:00.
                mDatas.add(new Hint("体征信息分析时间","该时间在健康管理时间范围内，考虑到刚入睡和起床前的体征信息不稳定，默认设置为健康管理时间起止时间各缩短一个小时（如：健康管理时间为22:00-07:00，体征信息分析时间为23:00-06:00），上述高精度体征数据通过深度学习、专家模型进行体征信息深度分析。"));
            }else if ("6".equals(type)){
                centerText.setText("振动体征多谱图说明");
                mDatas.add(new Hint("睡眠深度图","睡眠的深度是综合呼吸节律、体动大小等数据分析出的结果，分为清醒、浅睡、中睡和深睡四个状态。"));
                mDatas.add(new Hint("心搏图","黑色曲线：表示监测时间段的心率值。\n" +
                        "浅蓝色柱形图，表示心搏的规律性。若该指标较低，则表明心搏的规律性较低即心律不齐。\n" +
                        "红色柱形图，是心率频谱的尖度。若该指标较低，则表明心搏的规律性较低即心律不齐。"));
                mDatas.add(new Hint("呼吸图","黑色曲线，表示监测时间段内的呼吸频率。\n" +
                        "淡紫色曲线，表示监测时间段内的打鼾频率。\n" +
                        "绿色柱形图，用以评价呼吸的规律性。潮式呼吸时，该指标值较小。\n" +
                        "粉红色柱形图，用以评价呼吸的规律性。潮式呼吸时，该指标值较大。\n" +
                        "淡紫色柱形图，表示打鼾程度，还可辅助推定阻塞性呼吸暂停。\n"));
                mDatas.add(new Hint("红色柱形图","有柱形图表示有呼吸暂停，无柱形图则表示未出现呼吸暂停。"));
                mDatas.add(new Hint("淡紫色柱形图","有柱形图表示有低通气，无柱形图则表示未出现低通气。"));
                mDatas.add(new Hint("打鼾图","紫色柱形图，表示监测时间段内的打鼾量。"));
                mDatas.add(new Hint("呼吸模式","蓝色柱形图，可以辅助判断监测时间段内身体的翻转。"));
                mDatas.add(new Hint("体动图","绿色柱形图，反应监测时间段内体动量的大小。"));
                mDatas.add(new Hint("位置信息指标","红色曲线图，显示传感器与使用者之间的位置关系，若使用者与传感器的位置依赖性低，则测不到该指标。"));
            }
            // This must run after the list is filled, because the adapter receives mDatas as built
            // above. It is skipped when there is no intent.
            initRecyclerView();
        }
        // Called on every path, whether or not an intent was present.
        setInit();

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes the toolbar found in onCreate to the base class's mImmersionBar as its title bar,
        // so the toolbar field must already be set when this runs.
        mImmersionBar.titleBar(toolbar).init();
    }
    //循环列表
    private void initRecyclerView() {
        // The list view is looked up here rather than in onCreate, so it is only bound when an
        // intent was present.
        recyclerView = findViewById(R.id.recyclerView_hint);
        linearLayoutManager = new LinearLayoutManager(this);
        // Vertical orientation stacks the entries top to bottom in the order they were added.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //绑定layoutManager
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given the same list object that onCreate filled, not a separate list.
        mAdapter = new HintAdapter(this,mDatas);
        recyclerView.setAdapter(mAdapter);
    }
}
