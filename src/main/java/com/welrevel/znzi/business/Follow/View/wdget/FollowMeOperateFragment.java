/*
 * Shows a bottom sheet with two options, modify remarks and cancel follow, and reports the choice
 * to a listener. A click first closes the sheet. Unless AntiDoubleUtils rejects the click, it then
 * posts a message coded 0 or 1 to the handler with a 300 ms delay. The handler maps that code to
 * type 1 or 2 and calls the listener. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.welrevel.znzi.business.Follow.View.wdget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.AntiDoubleUtils;

public class FollowMeOperateFragment extends BottomSheetDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.modify_remarks)
    RelativeLayout modifyRemarks;
    @BindView(R.id.cancle_follow)
    RelativeLayout cancleFollow;

    private FollowMeOperateFragment.SelecteListener selecteListener;

    private String push;

    public interface SelecteListener {
        void select(int type);
    }

    public static FollowMeOperateFragment newInstance() {
        FollowMeOperateFragment fragment = new FollowMeOperateFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_me_operate, container, false);
        // ButterKnife.bind fills the @BindView fields and wires the click handler from the
        // inflated view; the returned Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.cancle_follow, R.id.modify_remarks})
    public void OnClick(View v) {
        // The sheet is dismissed before the click check, so a click that AntiDoubleUtils rejects
        // still closes the sheet but sends no choice.
        dismiss();
        if (AntiDoubleUtils.isInvalidClick(v))
            return;
        switch (v.getId()) {
            case R.id.modify_remarks:
                Message message = new Message();
                message.what = 0;
                handler.sendMessageDelayed(message, RESULT_DELAY);
                break;
            case R.id.cancle_follow:
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessageDelayed(message1, RESULT_DELAY);
                break;
        }
    }

    /**
     * Turns the delayed message code into the listener's type: what 0 (modify remarks) gives
     * select(1), what 1 (cancel follow) gives select(2), and any other code is ignored. Returning
     * true marks the message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    selecteListener.select(1);
                    break;
                case 1:
                    selecteListener.select(2);
                    break;
            }
            return true;
        }
    });
    /**
     * 选项点击延迟时间
     */
    private final static int RESULT_DELAY = 300;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The handler calls this listener without a null check, so it must be set before an option is
     * clicked.
     */
    public void setSelecteListener(FollowMeOperateFragment.SelecteListener selecteListener) {
        this.selecteListener = selecteListener;
    }
}
