/*
 * Displays a dialog that cannot be cancelled and describes one plan action from a
 * PlanActionBean.DataBean. It shows an optional title image and title text, a three-column grid of
 * the bean's items, and zero, one or two action buttons chosen by the size of the bean's button
 * list. The constructor inflates the layout, then initView binds and fills the views, and only
 * after that does initListener attach click handlers, because the handlers are set on fields that
 * initView assigns. Every click first closes the dialog and then, if a listener is set, reports
 * the URL tied to the control that was pressed.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Behavior.bean.PlanActionBean;
import com.welrevel.znzi.business.Behavior.listadapter.ActionAlertAdapter;

public class PlanContentListDialog extends BaseDialog {

    PlanActionBean.DataBean mDataBean;
    private ActionAlertAdapter actionAdapter;
    RecyclerView gridList;
    TextView title;
    ImageView titleImg;
    TextView cancel, ok;
    ImageView centerImg;
    TextView tipsTv;
    LinearLayout towBtnLay;
    Button btn;
    TextView msgtv;
    ImageView conImg;
    ImageView closeImg;
    private MakeSureClickListener inputClickListener;
    private Context mContext;

    public PlanContentListDialog(Context context, PlanActionBean.DataBean dataBean) {
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_plan_content_list);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView(dataBean);
        initListener(dataBean);
    }

    private void initListener(PlanActionBean.DataBean dataBean) {
        // Reachable only when the list has two or more entries, since ok is hidden otherwise. It
        // reports the second entry's URL as a confirm.
        ok.setOnClickListener(v -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.SureClick(mDataBean.getButton().get(1).getButtonUrl());
            }

        });
        // In the two-button layout, cancel shows the first entry's name and reports that entry's
        // URL as a cancel.
        cancel.setOnClickListener(v -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.CancelClick(mDataBean.getButton().get(0).getButtonUrl());
            }
        });
        // The close icon reports the bean's own close URL through CancelClick instead of any
        // button entry.
        closeImg.setOnClickListener(v -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.CancelClick(dataBean.getCloseUrl());
            }
        });
        // The single button maps to entry 0 and is reported through SureClick. In the two-button
        // layout, entry 0 is reported through CancelClick instead.
        btn.setOnClickListener(v -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.SureClick(mDataBean.getButton().get(0).getButtonUrl());
            }
        });
    }

    private void initView(PlanActionBean.DataBean dataBean) {
        ok = (TextView) findViewById(R.id.ok);
        btn = (Button) findViewById(R.id.btn);
        msgtv = (TextView) findViewById(R.id.msgtv);
        tipsTv = (TextView) findViewById(R.id.tipsTv);
        conImg = (ImageView) findViewById(R.id.conImg);
        cancel = (TextView) findViewById(R.id.cancel);
        centerImg = (ImageView) findViewById(R.id.centerImg);
        towBtnLay = (LinearLayout) findViewById(R.id.twoBtn);
        titleImg = (ImageView) findViewById(R.id.titleImg);
        closeImg = findViewById(R.id.closeImg);
        title = findViewById(R.id.title);
        gridList = findViewById(R.id.gridItem);
        // The title image is loaded only when the title text is non-empty. Its URL is imgBaseUrl
        // followed by the bean's image path, and it is cached on disk after decoding and
        // transformation.
        if (!StringUtils.isEmpty(dataBean.getActionTitle())) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter();
            // Loading through the application context ties the request to the app's lifecycle
            // rather than this dialog's.
            Glide.with(GlobalApp.getContext())
                    .load(BaseUrl.imgBaseUrl + dataBean.getActionTitleImg())
                    .apply(options)
                    .into(titleImg);
        }
        setContext(dataBean.getActionTitle(), title);
        // Exactly one entry shows the wide btn. Two or more show cancel for entry 0 and ok for
        // entry 1, and any entries past index 1 are ignored. A null or empty list hides all three
        // buttons.
        if (dataBean.getButton() != null && dataBean.getButton().size() == 1) {
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            btn.setVisibility(View.VISIBLE);
            btn.setText(dataBean.getButton().get(0).getButtonName());
        } else if (dataBean.getButton() != null && dataBean.getButton().size() > 1) {
            ok.setVisibility(View.VISIBLE);
            ok.setText(dataBean.getButton().get(1).getButtonName());
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(dataBean.getButton().get(0).getButtonName());
            btn.setVisibility(View.GONE);
        } else {
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }

        // Three columns, so for example seven items lay out as rows of 3, 3 and 1.
        gridList.setLayoutManager(new GridLayoutManager(mContext, 3));
        gridList.setItemAnimator(new DefaultItemAnimator());
        actionAdapter = new ActionAlertAdapter(R.layout.item_plan_item_select, mDataBean.getItem());
        gridList.setAdapter(actionAdapter);

        // Item taps are accepted but trigger nothing.
        actionAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        actionAdapter.notifyDataSetChanged();

    }


    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }


    /**
     * Empty text hides the view entirely instead of leaving a blank line.
     */
    private void setContext(String msg, TextView textView) {
        if (StringUtils.isEmpty(msg)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(msg);
        }
    }

    public interface MakeSureClickListener {
        /**
         * url is the buttonUrl of the pressed entry.
         */
        void SureClick(String url);

        /**
         * url is either the first button entry's URL or the bean's close URL, depending on which
         * control was pressed.
         */
        void CancelClick(String url);
    }
}
