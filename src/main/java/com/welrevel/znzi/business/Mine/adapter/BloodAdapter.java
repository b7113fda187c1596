/*
 * Abstract three-column table adapter: row 0 is a header built from the titles a subclass returns
 * from setTitle, and every later row hands data item i - 1 to the subclass's onBindDataToView. The
 * constructor calls setTitle once, so the titles stay fixed for the adapter's life. A null second
 * title collapses the middle column in both header and data rows by hiding tv2 and widening tv1.
 * getItemCount adds one for the header, so an empty list still shows the header row.
 */
package com.welrevel.znzi.business.Mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;

import java.util.List;

public abstract class BloodAdapter<D> extends
		RecyclerView.Adapter<BloodAdapter.BlooadViewHolder> {
	/**
	 * Held by reference, and read again on every bind and count, so changes to the caller's list
	 * show after a notify call.
	 */
	private List<D> mDatas;
	private String tv1;
	private String tv2;
	private String tv3;
	private Context mContext;

	public BloodAdapter(List<D> mDatas, Context mContext) {
		this.mDatas = mDatas;
		this.mContext = mContext;
		// setTitle runs inside this constructor, before any subclass constructor body, so an
		// override can rely only on the passed Context. The array needs at least three entries or
		// the indexing below throws.
		String[] tvs = setTitle(mContext);
		tv1 = tvs[0];
		tv2 = tvs[1];
		tv3 = tvs[2];
	}

	@NonNull
	@Override
	public BloodAdapter.BlooadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_blood, viewGroup, false);
		BlooadViewHolder mlooadViewHolder = new BlooadViewHolder(view);
		return mlooadViewHolder;
	}

	/**
	 * Position 0 is the header row showing the titles; the other rows show data items.
	 */
	@Override
	public void onBindViewHolder(@NonNull BloodAdapter.BlooadViewHolder mlooadViewHolder, int i) {
		if (i == 0) {
			mlooadViewHolder.tv1.setTextColor(Color.parseColor("#333333"));
			mlooadViewHolder.tv2.setTextColor(Color.parseColor("#333333"));
			mlooadViewHolder.tv3.setTextColor(Color.parseColor("#333333"));
			mlooadViewHolder.tv1.setText(tv1);
			//处理数据分布，
			if (tv2 == null) {
				// Weight 1.7 when the middle column is hidden, against 1.5 when it is shown, so
				// tv1 takes the freed width.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.7f);
				mlooadViewHolder.tv1.setLayoutParams(layoutParams);
				mlooadViewHolder.tv2.setVisibility(View.GONE);
			} else {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);
				mlooadViewHolder.tv1.setLayoutParams(layoutParams);
				mlooadViewHolder.tv2.setVisibility(View.VISIBLE);
				mlooadViewHolder.tv2.setText(tv2);
			}
			mlooadViewHolder.tv3.setText(tv3);
		} else {
			// Data rows use a lighter grey than the header's #333333.
			mlooadViewHolder.tv1.setTextColor(Color.parseColor("#666666"));
			mlooadViewHolder.tv2.setTextColor(Color.parseColor("#666666"));
			mlooadViewHolder.tv3.setTextColor(Color.parseColor("#666666"));
			if (tv2 == null) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.7f);
				mlooadViewHolder.tv1.setLayoutParams(layoutParams);
				mlooadViewHolder.tv2.setVisibility(View.GONE);
			}
			// Shifts by one for the header, so position 1 binds mDatas.get(0) and the last
			// position binds the last item.
			onBindDataToView(mDatas.get(i - 1), mlooadViewHolder);
		}


	}

	/**
	 * 返回表头的三个标题；第二个为 null 时隐藏 tv2
	 *
	 * @param context
	 * @return
	 */
	public abstract String[] setTitle(Context context);

	/**
	 * 设置数据
	 *
	 * @param d              ：对应的数据值
	 * @param mlooadViewHolder：设置对应的显示
	 */
	public abstract void onBindDataToView(D d, BlooadViewHolder mlooadViewHolder);

	/**
	 * 数据条数加上一行表头
	 */
	@Override
	public int getItemCount() {
		return mDatas.size() + 1;
	}

	/**
	 * Holds the three column text views, looked up once when a row is inflated and reused on every
	 * later bind.
	 */
	public static class BlooadViewHolder extends RecyclerView.ViewHolder {
		public final TextView tv1;
		public final TextView tv2;
		public final TextView tv3;

		public BlooadViewHolder(@NonNull View itemView) {
			super(itemView);
			tv1 = (TextView) itemView.findViewById(R.id.tv1);
			tv2 = (TextView) itemView.findViewById(R.id.tv2);
			tv3 = (TextView) itemView.findViewById(R.id.tv3);
		}
	}


}
