/*
 * Binds a list of news items into three row layouts chosen by each item's view type, and loads
 * their pictures with Glide. Each row first fills the shared title, source and label views through
 * commonConvert. It then fills its own part: pictures for types 0 and 2, or an HTML-rendered
 * summary for type 1. One RequestOptions built in the constructor gives every picture load the
 * same placeholder and error images. Rows are recycled, so each optional view is set or cleared on
 * every bind rather than left as it was.
 */
package com.welrevel.znzi.business.media.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.media.bean.NewsItem;
import com.welrevel.znzi.utils.ktx.CommonUtil;

import java.util.List;

public class HealthNewMultiAdapter extends BaseMultiItemQuickAdapter<NewsItem, BaseViewHolder> {
    /**
     * Built once and reused for every load, so all three layouts share the same placeholder and
     * error drawables.
     */
    private final RequestOptions options;

    public HealthNewMultiAdapter(List<NewsItem> data) {
        super(data);
        // item types: 0 = text with three images, 1 = text only, 2 = text with a single image
        addItemType(0, R.layout.item_health_news_type_text_three_img);
        addItemType(1, R.layout.item_health_news_type_text);
        addItemType(2, R.layout.item_health_news_type_text_single_img);

        options = new RequestOptions()
                .placeholder(R.drawable.load_placeholder)
                .error(R.drawable.load_error);
    }


    @Override
    protected void convert(BaseViewHolder holder, NewsItem newsItem) {
        // The view type is the item's type as registered through addItemType; any value other than
        // 0, 1 or 2 falls to default and binds nothing.
        int i = holder.getItemViewType();
        switch (i) {
            case 0:
                convertByTextThreeImgType(holder, newsItem);
                break;
            case 1:
                convertByTextType(holder, newsItem);
                break;
            case 2:
                convertByTextSingleImgType(holder, newsItem);
                break;
            default:
                break;

        }


    }

    /**
     * Expects at least two pictures, since indexes 0 and 1 are read unconditionally; the third is
     * shown only when the list holds more than two.
     */
    private void convertByTextThreeImgType(BaseViewHolder holder, NewsItem healthNewsListBean) {
        commonConvert(holder, healthNewsListBean);

        Glide.with(holder.itemView.getContext())
                .load(healthNewsListBean.getPictures().get(0))
                .apply(options)
                .into((ImageView) holder.getView(R.id.ivPic01));

        Glide.with(holder.itemView.getContext())
                .load(healthNewsListBean.getPictures().get(1))
                .apply(options)
                .into((ImageView) holder.getView(R.id.ivPic02));

        if (healthNewsListBean.getPictures().size() > 2) {
            Glide.with(holder.itemView.getContext())
                    .load(healthNewsListBean.getPictures().get(2))
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.ivPic03));

        } else {
            // With only two pictures, cancel any load still pending for this recycled ImageView
            // and blank it, so a picture from an earlier item does not stay in the third slot.
            ImageView ivPic03 = holder.getView(R.id.ivPic03);
            Glide.with(holder.itemView.getContext()).clear(ivPic03);
            ivPic03.setImageDrawable(null);
        }


    }

    private void convertByTextType(BaseViewHolder holder, NewsItem news) {
        commonConvert(holder, news);

        // Null content becomes empty text, so Html.fromHtml always gets a string and the summary
        // is cleared rather than keeping text from a recycled row.
        String contentLL = news.getContent();
        if (contentLL == null) {
            contentLL = "";
        }
        // Markup in the content is rendered as styled text, so for example <b>x</b> shows x in
        // bold.
        Spanned spanned = Html.fromHtml(contentLL);
        holder.setText(R.id.tvSummary, spanned);

    }

    /**
     * Reads only the first picture, so the list must hold at least one entry.
     */
    private void convertByTextSingleImgType(BaseViewHolder holder, NewsItem healthNewsListBean) {
        commonConvert(holder, healthNewsListBean);


        Glide.with(holder.itemView.getContext())
                .load(healthNewsListBean.getPictures().get(0))
                .apply(options)
                .into((ImageView) holder.getView(R.id.ivPic));

    }


    /**
     * Fills the views all three layouts share; each type-specific binder calls it before binding
     * its own views.
     */
    private void commonConvert(BaseViewHolder holder, NewsItem healthNewsListBean) {
        String name = healthNewsListBean.getName();
        if (name == null) {
            name = "";
        }
        holder.setText(R.id.tvName, name);

        // A non-empty source is inserted into the from_title_format string resource; a null or
        // empty one clears the author view, so a recycled row shows no stale source.
        String ori = healthNewsListBean.getOri();
        if (!TextUtils.isEmpty(ori)) {
            String from = GlobalApp.getContext().getResources().getString(R.string.from_title_format, ori);
            holder.setText(R.id.tvAuthor, from);
        } else {
            holder.setText(R.id.tvAuthor, "");
        }

        // Only the first label is shown; the view is gone when the list is null or empty, or when
        // its first entry is empty.
        TextView tvLabel = holder.getView(R.id.tvLabel);
        List<String> labels = healthNewsListBean.getByLabel();

        if (labels != null && labels.size() > 0 && !StringUtils.isEmpty(labels.get(0))) {
            CommonUtil.visible(tvLabel);
            tvLabel.setText(labels.get(0));

        } else {
            CommonUtil.gone(tvLabel);
        }


    }
}
