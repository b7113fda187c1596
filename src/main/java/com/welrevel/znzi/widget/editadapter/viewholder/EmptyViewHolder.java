/*
 * Holder for a simple layout whose setters address child views by resource id, each child being
 * looked up once and then reused.
 */
package com.welrevel.znzi.widget.editadapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EmptyViewHolder extends BaseEditViewHolder{
    private final SparseArray<View> views = new SparseArray<>();

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int id, String value) {
        TextView textView = getView(id);
        textView.setText(value);
    }

    public void setSrc(int id, int src) {
        ImageView view = getView(id);
        view.setImageResource(src);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached.
     */
    public void setClick(int id, View.OnClickListener listerner) {
        View view = getView(id);
        if (listerner != null) {
            view.setOnClickListener(listerner);
        }
    }

    /**
     * Caches findViewById results per id in the SparseArray; a lookup that found nothing caches
     * null, so the next call searches again. The caller's target type must match the real view
     * class or the assignment throws ClassCastException.
     */
    private <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
