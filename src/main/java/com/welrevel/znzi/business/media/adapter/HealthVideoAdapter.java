/*
 * Binds a list of health lecture items into two row layouts keyed by item type; one layout carries
 * a share icon whose taps are reported as child clicks. Both types run the same commonConvert. It
 * loads a tinted cover and a circle-cropped author avatar with Glide from URLs built on
 * BaseUrl.imgBaseUrl, then sets the title, author and play-count text. The two RequestOptions are
 * built once in the constructor and reused for every row.
 */
package com.welrevel.znzi.business.media.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.media.bean.HealthLectureBean;
import com.welrevel.znzi.view.transformation.ColorFilterTransformation;

import java.util.List;

public class HealthVideoAdapter extends BaseMultiItemQuickAdapter<HealthLectureBean.DataBean.ItemListBean, BaseViewHolder> {
    private final RequestOptions optionsCover;
    private final RequestOptions optionsAvatar;
    private static final String TAG = "HealthVideoAdapter";

    /**
     * Item types that the constructor maps to layouts; each item's type picks which layout its row
     * inflates.
     */
    private static final int ITEM_TYPE_NOT_SHARE = 0;
    private static final int ITEM_TYPE_SHARE = 1;

    public HealthVideoAdapter(List<HealthLectureBean.DataBean.ItemListBean> data) {
        super(data);
        addItemType(ITEM_TYPE_NOT_SHARE, R.layout.item_health_video_not_share);
        addItemType(ITEM_TYPE_SHARE, R.layout.item_health_video);


        // Cover images get a ColorFilterTransformation with the given color, plus the no_data
        // drawable as both placeholder and error image.
        optionsCover = new RequestOptions()
                .transform(new ColorFilterTransformation(Color.parseColor("#32000000")))
                .placeholder(R.drawable.no_data)
                .error(R.drawable.no_data);

        // Avatars are only circle-cropped and have no placeholder or error drawable set.
        optionsAvatar = new RequestOptions()
                .circleCrop();

        // Registers ivShare so that taps on it are delivered to the adapter's child click
        // listener.
        addChildClickViewIds(R.id.ivShare);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthLectureBean.DataBean.ItemListBean healthVideo) {
        int i = holder.getItemViewType();
        switch (i) {
            case ITEM_TYPE_NOT_SHARE:
                convertByNotShare(holder, healthVideo);
                break;
            case ITEM_TYPE_SHARE:
                convertByShare(holder, healthVideo);
                break;
            // Any type other than the two registered ones only logs and leaves the row unbound.
            default:
                Log.d(TAG, "未指定类型");
                break;
        }

    }

    /**
     * Both type binders run the same commonConvert, so the two kinds of row differ only by the
     * layout chosen for their type.
     */
    private void convertByNotShare(BaseViewHolder holder, HealthLectureBean.DataBean.ItemListBean healthVideo) {
        commonConvert(holder, healthVideo);


    }

    private void convertByShare(BaseViewHolder holder, HealthLectureBean.DataBean.ItemListBean healthVideo) {

        commonConvert(holder, healthVideo);


    }

    private void commonConvert(BaseViewHolder holder, HealthLectureBean.DataBean.ItemListBean healthVideo) {
        // Loads use the application context, so these requests are not tied to the hosting
        // screen's lifecycle; the image and icon paths are appended to BaseUrl.imgBaseUrl.
        Glide.with(GlobalApp.getContext())
                .load(BaseUrl.imgBaseUrl + healthVideo.getImg())
                .apply(optionsCover)
                .into((ImageView) holder.getView(R.id.ivVideoItemBg));

        Glide.with(GlobalApp.getContext())
                .load(BaseUrl.imgBaseUrl + healthVideo.getAuthorIcon())
                .apply(optionsAvatar)
                .into((ImageView) holder.getView(R.id.ivPerson));

        holder.setText(R.id.title, healthVideo.getTitle());

        holder.setText(R.id.tvAuthorName, healthVideo.getAuthor());
        // The play count is appended after the play_amount_title string, so a count of 120 gives
        // that title followed directly by 120.
        holder.setText(R.id.tvPlayAmount, GlobalApp.getContext().getString(R.string.play_amount_title) + healthVideo.getPlanAmount());
    }
}
