/*
 * Shows a list of strings as square text items, sized by string length and spaced by a randomly
 * chosen margin. onCreateViewHolder inflates the item layout, and the holder caches its title
 * TextView. onBindViewHolder then sets the text, the title's square size and the item's margins,
 * using dp2px to convert dp to pixels. The list is stored without copying, so later changes to it
 * appear once the adapter is notified.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.R;

import java.util.List;
import java.util.Random;

public class InterventionActionAdapter extends RecyclerView.Adapter<InterventionActionAdapter.FlexboxAdapterHolder> {

    Context mContext;
    private List<String> mStringArrayList;
    /**
     * One shared Random draws a new margin on every bind, so a rebound item can get different
     * spacing than it had before.
     */
    private Random random;

    public InterventionActionAdapter(Context context, List<String> stringArrayList) {
        mContext = context;
        mStringArrayList = stringArrayList;
        random = new Random();
    }

    @Override
    public FlexboxAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the item itself. parent is still
        // passed so that the layout's XML params are kept.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flex_text,parent,false);
        return new FlexboxAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(FlexboxAdapterHolder holder, int position) {

        String s = mStringArrayList.get(position);
        holder.tvTitle.setText(s);
        int length = s.length();

        ViewGroup.LayoutParams layoutParams = holder.tvTitle.getLayoutParams();
        // Strings of five or more characters get 100dp, exactly three get 80dp, and every other
        // length (0, 1, 2 and 4) falls through to 60dp. For example, "abcd" has length 4 and ends
        // up 60dp square.
        if (length > 4){
            layoutParams.width = dp2px(mContext,100);
            layoutParams.height = dp2px(mContext,100);

        }else if(length == 3){
            layoutParams.width = dp2px(mContext,80);
            layoutParams.height = dp2px(mContext,80);
        }else{
            layoutParams.width = dp2px(mContext,60);
            layoutParams.height = dp2px(mContext,60);
        }
        holder.tvTitle.setLayoutParams(layoutParams);

        // nextInt(15) yields 0 to 14, so each side's margin is between 20 and 34 dp.
        int marginLen = random.nextInt(15) + 20;
        ViewGroup.MarginLayoutParams parentRecyclerViewItemLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // If the item has no params yet, new ones are built from the title's params, which copies
        // its width and height.
        if (parentRecyclerViewItemLayoutParams == null) {
            parentRecyclerViewItemLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        parentRecyclerViewItemLayoutParams.setMargins(dp2px(mContext, marginLen),
                dp2px(mContext, marginLen), dp2px(mContext, marginLen),
                dp2px(mContext, marginLen));

        holder.itemView.setLayoutParams(parentRecyclerViewItemLayoutParams);

    }

    @Override
    public int getItemCount() {
        return mStringArrayList.size();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 25dp becomes
     * 37.5 + 0.5 = 38 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class FlexboxAdapterHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        public FlexboxAdapterHolder(View itemView) {
            super(itemView);
            // The title is looked up once per holder, so binding avoids repeated searches. The
            // item layout must contain tvTitle, or setText in onBindViewHolder fails on null.
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
