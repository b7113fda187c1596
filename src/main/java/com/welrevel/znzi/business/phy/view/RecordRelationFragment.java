/*
 * Shows one question of a relation test: a title, a list of selectable answers, and next and
 * preview buttons. newInstance puts the question data and its step index into the arguments, and
 * initView reads them back. Tapping an answer toggles its selected flag in the bean's item list,
 * which the adapter displays. Next requires at least one selected answer and then posts a
 * ChangePageEvent with the step, a forward flag and the averaged score. Preview posts a backward
 * ChangePageEvent with score 0, and any page change is left to subscribers of that event.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.business.Mine.bean.ChangePageEvent;
import com.welrevel.znzi.business.phy.adapter.PhyBloodDayAdapter;
import com.welrevel.znzi.business.phy.adapter.RelationSelectListAdapter;
import com.welrevel.znzi.business.phy.bean.RelationTestBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class RecordRelationFragment extends BaseFragment {
    @BindView(R.id.q_title)
    TextView qTitle;
    private Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView list;
    RelationTestBean.DataBean dataBean;

    /**
     * Arguments survive fragment recreation, so the bean and step are passed here rather than set
     * as fields. The bean must be Serializable to go into the Bundle.
     */
    public static RecordRelationFragment newInstance(RelationTestBean.DataBean dataBean,int step) {
        Bundle args = new Bundle();
        RecordRelationFragment fragment = new RecordRelationFragment();
        args.putSerializable("dataBean", dataBean);
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }

    private int step;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_record_relation_test, container, false);
        // The Unbinder is kept so onDestroyView can release the bound fields and click listeners.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unbind throws if it is called twice. The null check and the reset let a second
        // onDestroyView pass harmlessly.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        // getArguments is null unless the fragment was created through newInstance, and in that
        // case this line throws.
        dataBean = (RelationTestBean.DataBean) arguments.getSerializable("dataBean");
        step = arguments.getInt("step");
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter and the click handler share dataBean's item list. Flipping an item's
        // selected flag is therefore what the adapter shows after the refresh.
        relationSelectListAdapter = new RelationSelectListAdapter(R.layout.item_relation_select_list, dataBean.getItemList());
        relationSelectListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap flips the selection, so several answers can be selected at once and a second
            // tap deselects an answer.
            if (dataBean.getItemList().get(position).isSelected()) {
                dataBean.getItemList().get(position).setSelected(false);
            } else {
                dataBean.getItemList().get(position).setSelected(true);
            }
            // Every row is redrawn, not just the tapped one.
            relationSelectListAdapter.notifyDataSetChanged();
        });
        list.setAdapter(relationSelectListAdapter);
        // When StringUtils.isEmpty reports the question name empty, a blank string is shown
        // instead.
        qTitle.setText(StringUtils.isEmpty(dataBean.getQuestionName()) ? "" : dataBean.getQuestionName());

    }

    RelationSelectListAdapter relationSelectListAdapter;
    String[] msgs;


    @Override
    protected void setListener() {
        super.setListener();


    }

    private PhyBloodDayAdapter bloodDayAdapter;

    private String curDate;

    @OnClick({R.id.next, R.id.preview})
    public void onClick(View view) {
        // A click that AntiDoubleUtils flags as too soon is dropped, on top of the debouncing set
        // up in the binding.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.next:
                boolean isChecked = false;
                // The loop only needs to find any selected item. It does not stop at the first
                // match.
                for (RelationTestBean.DataBean.ItemListBean itemListBean : dataBean.getItemList()) {
                    if (itemListBean.isSelected()) {
                        isChecked = true;
                    }
                }
                if (isChecked) {
                    ChangePageEvent changePageEvent = new ChangePageEvent(step);
                    changePageEvent.setNext(true);
                    changePageEvent.setScore(getScore());
                    EventBus.getDefault().post(changePageEvent);
                } else {
                    // Without a selection no event is posted, so the page stays where it is and
                    // only the toast appears.
                    toast("请选择");
                }
                break;
            case R.id.preview:
                ChangePageEvent changePageEvent = new ChangePageEvent(step);
                changePageEvent.setNext(false);
                // Going back carries no score. 0 is sent whatever is selected.
                changePageEvent.setScore(0);
                EventBus.getDefault().post(changePageEvent);
                break;
        }
    }

    /**
     * 返回最终得分
     */
    private int getScore() {
        // Returns the integer average of the scores of the selected items, or 0 if no item is
        // selected. For example, selected scores "3" and "4" give 7 / 2 = 3, because integer
        // division truncates. Each score is parsed with Integer.parseInt, so a null or non-numeric
        // score throws NumberFormatException.
        int score = 0;
        int totalScore = 0;
        int checkedCount = 0;
        for (RelationTestBean.DataBean.ItemListBean itemListBean : dataBean.getItemList()) {
            if (itemListBean.isSelected()) {
                checkedCount++;
                totalScore += Integer.parseInt(itemListBean.getScore());
            }
            // The average is recomputed on every pass, so after the last item it covers all
            // selected items. The division is skipped while checkedCount is 0, which avoids
            // dividing by zero.
            if(checkedCount>0){
                score = totalScore / checkedCount;
            }
        }
        return score;
    }

    private void toast(String msg) {
        ToastUtils.showShort(mActivity, msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
