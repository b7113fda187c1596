/*
 * Shows a bottom sheet with two rows, quit and change password, and reports the tapped row to a
 * listener as a number. ButterKnife binds the rows in onCreateView and unbinds them in
 * onDestroyView. A tap is first filtered by AntiDoubleUtils, then closes the sheet and posts a
 * delayed message whose handler calls the listener. setSelecteListener must have been called
 * before a tap reaches the handler, because the handler calls the listener directly.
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

public class AccountFragment extends BottomSheetDialogFragment {
    private SelecteListener selecteListener;
    private Unbinder unbinder;
    @BindView(R.id.quit_relay)
    RelativeLayout quitRelay;
    @BindView(R.id.change_pwd_relay)
    RelativeLayout changePwdRelay;
    private int selectType;
    private String balanceStr = "";
    public AccountFragment() {
    }

    /**
     * The bundle is empty; it only gives the new fragment an arguments object.
     */
    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_select, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @OnClick({R.id.quit_relay,R.id.change_pwd_relay})
    public void OnClick(View view) {
        // A click judged invalid returns here, before the sheet is dismissed or any message is
        // posted.
        if (AntiDoubleUtils.isInvalidClick(view))
            return;
        // The sheet closes at once, while the listener is reached only after the 300 ms delay
        // through the handler below.
        dismiss();
        switch (view.getId()) {
            case R.id.quit_relay:
                Message message = new Message();
                message.what = 0;
                handler.sendMessageDelayed(message,300);
                break;
            case R.id.change_pwd_relay:
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessageDelayed(message1,300);
                break;

        }
    }
    // Message 0 (quit) selects type 1, message 1 (change password) selects type 2
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rows and their click listeners; the binding throws
        // IllegalStateException if this runs a second time.
        unbinder.unbind();
    }
    public interface SelecteListener {
        void select(int type);
    }
    public void setSelecteListener(SelecteListener selecteListener) {
        this.selecteListener = selecteListener;
    }
}
