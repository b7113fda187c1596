/*
 * Shows a bottom-sheet choice between an open row and a close row and reports the pick to a
 * registered listener. A click first passes a repeat-click check and dismisses the sheet. It then
 * posts a message, which the handler delivers 300 ms later as select(1) for open or select(2) for
 * close.
 */
package com.welrevel.znzi.business.Mine.view;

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

public class LedSelectFragment extends BottomSheetDialogFragment {

    @BindView(R.id.open_relay)
    RelativeLayout openRelay;
    @BindView(R.id.close_relay)
    RelativeLayout closeRelay;
    private Unbinder unbinder;

    private String balanceStr = "";
    private int selectType;

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. Its callback
     * calls selecteListener directly, so setSelecteListener must be called before any click's
     * delayed message is handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Message code 0 comes from the open row and becomes type 1; code 1 comes from
                    // the close row and becomes type 2.
                    selecteListener.select(1);
                    break;
                case 1:
                    selecteListener.select(2);
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    private SelecteListener selecteListener;

    public static LedSelectFragment newInstance() {
        LedSelectFragment fragment = new LedSelectFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_led_select, container, false);
        // The Unbinder kept here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.open_relay, R.id.close_relay})
    public void OnClick(View view) {
        // Clicks rejected by AntiDoubleUtils return before dismissing the sheet or posting
        // anything.
        if (AntiDoubleUtils.isInvalidClick(view)){
            return;
        }
        // The sheet is dismissed first, and the listener runs 300 ms later from the handler, not
        // inside the click.
        dismiss();
        switch (view.getId()) {
            case R.id.open_relay:
                Message message = new Message();
                message.what = 0;
                // For example, tapping open posts what=0, and after 300 ms the handler calls
                // select(1).
                handler.sendMessageDelayed(message, 300);
                break;
            case R.id.close_relay:
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessageDelayed(message1, 300);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. This nulls openRelay and closeRelay and
        // removes their click listeners.
        unbinder.unbind();
    }

    public void setSelecteListener(SelecteListener selecteListener) {
        this.selecteListener = selecteListener;
    }

    public interface SelecteListener {
        /**
         * mType receives 1 for open or 2 for close, as mapped in the handler callback.
         */
        void select(int mType);
    }
}
