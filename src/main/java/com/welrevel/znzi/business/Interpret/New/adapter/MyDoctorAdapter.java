/*
 * Shows the user's own doctors in a RecyclerView, one row per doctor, or a single placeholder row
 * when the list is empty. getItemCount and getItemViewType both check the list size, so an empty
 * list yields exactly one item of type NOT_DOCTOR_CODE. onCreateViewHolder turns that item into a
 * NotDoctorViewHolder, and onBindViewHolder fills it with a fixed message. A non-empty list gets
 * one MyDoctorViewHolder per doctor, showing avatar, name with position, organization and price.
 * Tapping a row's button passes its position and bean to the listener set through setListener.
 */
package com.welrevel.znzi.business.Interpret.New.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.Interpret.New.bean.AnalyzeDoctorBean;
import com.welrevel.znzi.view.CircleImageView;

import java.util.List;

/**
 * ：我的医生Adapter
 */
public class MyDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the empty-list placeholder. It only has to differ from the default type that
     * super.getItemViewType returns for ordinary rows.
     */
    private int NOT_DOCTOR_CODE = 0x0b;
    private Context context;
    private List<AnalyzeDoctorBean.DataBean.MyDoctorListBean> myDoctorListBeans;

    public MyDoctorAdapter(Context context, List<AnalyzeDoctorBean.DataBean.MyDoctorListBean> myDoctorListBeans) {
        this.context = context;
        this.myDoctorListBeans = myDoctorListBeans;
    }

    /**
     * Replaces the list reference and redraws every row. The list must be non-null, because size()
     * is read on every count and type query.
     */
    public void setMyDoctorListBeans(List<AnalyzeDoctorBean.DataBean.MyDoctorListBean> myDoctorListBeans) {
        this.myDoctorListBeans = myDoctorListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only the empty-list case produces this type, so the placeholder layout is inflated for
        // at most one row.
        if (viewType == NOT_DOCTOR_CODE) {
            view = inflater.inflate(R.layout.layout_not_doctor, parent, false);
            return new NotDoctorViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_my_doctor, parent, false);
            return new MyDoctorViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyDoctorViewHolder) {
            MyDoctorViewHolder myDoctorViewHolder = (MyDoctorViewHolder) holder;

            // The avatar URL is the image base URL followed by the bean's headImg. The default
            // head image shows while loading and also if loading fails.
            Glide.with(context).load(BaseUrl.imgBaseUrl + myDoctorListBeans.get(position).getHeadImg())
                    .apply(new RequestOptions().error(R.mipmap.icon_defult_head_img).placeholder(R.mipmap.icon_defult_head_img))
                    .into(myDoctorViewHolder.ivUserIcon);

            // Name and position are joined into one HTML string, so the position renders at a
            // smaller size after a space.
            String docName = "<font>" + myDoctorListBeans.get(position).getName() + "</font>" + " " + "<font><small>" + myDoctorListBeans.get(position).getPosition() + "</small></font>";
            myDoctorViewHolder.tvDoctorName.setText(Html.fromHtml(docName));

            myDoctorViewHolder.tvHospital.setText(myDoctorListBeans.get(position).getOrganization());//所属机构
            String nextUnit = context.getResources().getString(R.string.next_unit);//次
            // The price reads as "¥ " + price + "/" + the per-time unit string. For example, a
            // price of 30 gives "¥ 30/" followed by the unit.
            myDoctorViewHolder.tvPrice.setText("¥ " + myDoctorListBeans.get(position).getAnlyzePrice() + "/" + nextUnit);//咨询价格

            // The handler captures this bind's position and reports it together with the bean at
            // that index. setListener must have been called before a button is tapped.
            myDoctorViewHolder.btnChecked.setOnClickListener(v -> listener.selectDoctor(position, myDoctorListBeans.get(position)));

        } else if (holder instanceof NotDoctorViewHolder) {
            NotDoctorViewHolder notDoctorViewHolder = (NotDoctorViewHolder) holder;
            notDoctorViewHolder.tvContent.setText(R.string.your_doctor_list_is_null_title);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the placeholder row shows instead of a blank
        // list.
        if (myDoctorListBeans.size() == 0) {
            return 1;
        } else {
            return myDoctorListBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All real rows share super's default type. Only an empty list switches to the placeholder
        // type.
        if (myDoctorListBeans.size() == 0) {
            return NOT_DOCTOR_CODE;
        } else {
            return super.getItemViewType(position);
        }
    }

    private class MyDoctorViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivUserIcon;
        private TextView tvDoctorName;//医生名字和职位
        private TextView tvHospital;//所属机构
        private TextView tvPrice;//费用
        private Button btnChecked;//挑选按钮

        MyDoctorViewHolder(View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvDoctorName = itemView.findViewById(R.id.tv_doctor_name);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            tvPrice = itemView.findViewById(R.id.tv_price);
            btnChecked = itemView.findViewById(R.id.btn_checked);
        }
    }

    /**
     * Description:没有搜索到医生的时候的提示
     */
    private class NotDoctorViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        NotDoctorViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void selectDoctor(int position, AnalyzeDoctorBean.DataBean.MyDoctorListBean myDoctorListBeans);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
