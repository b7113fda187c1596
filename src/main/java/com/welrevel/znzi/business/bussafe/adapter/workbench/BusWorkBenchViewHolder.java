/*
 * Wires click handling into a workbench list item when the holder is built: the menu view gets the
 * given menu listener, and the text banner gets a new banner adapter that carries the item click
 * listener. Each view is looked up by id and skipped if the layout lacks it. Any exception during
 * setup is swallowed, so a failed step quietly leaves the rest undone.
 */
package com.welrevel.znzi.business.bussafe.adapter.workbench;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchNoticeData;
import com.welrevel.znzi.business.bussafe.weiget.BusWorkbenchMenuView;
import com.welrevel.znzi.business.bussafe.weiget.OnMenuClickListener;
import com.welrevel.znzi.widget.textbanner.TextBannerView;
import com.welrevel.znzi.widget.textbanner.listener.OnTextBannerItemClickListener;

import java.util.ArrayList;

public class BusWorkBenchViewHolder extends BaseViewHolder {

    private final OnMenuClickListener menuClickListener;
    private final OnTextBannerItemClickListener<BusWorkbenchNoticeData> onTextBannerItemClickListener;

    public BusWorkBenchViewHolder(View itemView, OnMenuClickListener menuClickListener, OnTextBannerItemClickListener<BusWorkbenchNoticeData> onTextBannerItemClickListener) {
        super(itemView);
        this.menuClickListener = menuClickListener;
        this.onTextBannerItemClickListener = onTextBannerItemClickListener;
        // Runs only after both listener fields are assigned, because initial reads them.
        initial();
    }

    private void initial(){
        try {

            BusWorkbenchMenuView busMenu=getViewOrNull(R.id.busMenu);
            if(busMenu!=null){
                busMenu.setOnMenuClickListener(menuClickListener);
            }
            TextBannerView tvBanner=getViewOrNull(R.id.tvBanner);
            // The cast throws if the item's context is not an AppCompatActivity, and the catch
            // below then skips the whole banner setup.
            AppCompatActivity context = (AppCompatActivity) itemView.getContext();
            if(tvBanner!=null&&context!=null){
                tvBanner.registerLifecycle(context);
                BusWorkBenchBannerAdapter adapter = new BusWorkBenchBannerAdapter(context,new ArrayList<>());
                adapter.setOnTextBannerItemClickListener(onTextBannerItemClickListener);
                tvBanner.setAdapter(adapter);
            }
        }catch (Exception e){

        }
    }
}
