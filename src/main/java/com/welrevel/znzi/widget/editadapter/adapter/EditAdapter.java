/*
 * Holds the caller's list and a current mode, and binds each row's check box, hide view and click
 * handlers from that mode and the row's selected flag. Subclasses supply the row and empty view
 * holders, the per-row binding in convert() and getTouchMode(). Every change to selection or mode
 * calls notifyDataSetChanged() so all rows rebind, and every selection change reports the new
 * count to the IEditSelectedListener if one is set.
 */
package com.welrevel.znzi.widget.editadapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.znzi.widget.bean.ISelected;
import com.welrevel.znzi.widget.editadapter.inter.IEditSelectedListener;
import com.welrevel.znzi.widget.editadapter.viewholder.BaseEditViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with a view mode (257) and an edit mode (258). In edit mode each row shows its check box
 * and a tap selects or unselects the row; a long press in view mode (when getTouchMode() allows
 * it) enters edit mode. With an empty layout, an empty list shows one empty row, bound through
 * convert(null, emptyHolder).
 */
public abstract class EditAdapter<T extends ISelected> extends RecyclerView.Adapter<BaseEditViewHolder> {

    public static final int MODE_SHOW = 257;
    public static final int MODE_EDIT = 258;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final List<T> data;
    private final int layoutId;
    private final int emptyLayoutId;
    private int curMode = MODE_SHOW;
    private IEditSelectedListener editSelectedListener;

    public EditAdapter(List<T> data, int layoutId) {
        this(data, layoutId, 0);
    }

    public EditAdapter(List<T> data, int layoutId, int emptyLayoutId) {
        // The given list is kept, not copied, so edits made here show in the caller's list; a null
        // list becomes a new empty one.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
        this.emptyLayoutId = emptyLayoutId;
    }

    protected abstract void convert(T item, BaseEditViewHolder helper);

    protected abstract BaseEditViewHolder createViewHolder(View view);

    protected abstract BaseEditViewHolder createEmptyViewHolder(View view);

    /** Non-zero lets a long press enter edit mode. */
    protected abstract int getTouchMode();

    /** The selected rows as the request expects them (ids joined), or null when none. */
    public abstract String getRemoveSelectItem();

    /**
     * True only when there are no rows and an empty layout was given; with emptyLayoutId 0 an
     * empty list shows no rows at all.
     */
    private boolean showEmpty() {
        return data.isEmpty() && emptyLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BaseEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return createEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false));
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseEditViewHolder holder, int position) {
        // Any position past the list is bound like the empty row, with a null item.
        if (showEmpty() || position >= data.size()) {
            convert(null, holder);
            return;
        }
        final T item = data.get(position);
        boolean edit = curMode == MODE_EDIT;
        View hideView = holder.getHideView();
        if (hideView != null) hideView.setVisibility(edit ? View.VISIBLE : View.GONE);
        CheckBox checkBox = holder.getCheckBox();
        if (checkBox != null) {
            checkBox.setVisibility(edit ? View.VISIBLE : View.GONE);
            checkBox.setChecked(item.isSelected());
            checkBox.setOnClickListener(v -> toggle(item));
        }
        // Listeners are set on every bind so they capture the row this holder now shows; in view
        // mode a plain tap does nothing here.
        holder.itemView.setOnClickListener(v -> {
            if (curMode == MODE_EDIT) toggle(item);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed, both in edit mode and when the
            // subclass returns 0.
            if (curMode == MODE_EDIT || getTouchMode() == 0) return false;
            // changeMode(MODE_EDIT) keeps existing selections; the pressed row is then selected,
            // so edit mode starts with a count of at least one.
            changeMode(MODE_EDIT);
            item.setSelected(true);
            notifySelectedCount();
            if (editSelectedListener != null) editSelectedListener.onLongClickEnterEditMode();
            return true;
        });
        convert(item, holder);
    }

    private void toggle(T item) {
        item.setSelected(!item.isSelected());
        // The whole list rebinds, so every row's check box reflects its flag.
        notifyDataSetChanged();
        notifySelectedCount();
    }

    private void notifySelectedCount() {
        if (editSelectedListener != null) editSelectedListener.onSelectedItemCount(getSelectedItemCount());
    }

    public void setEditSelectedListener(IEditSelectedListener listener) {
        this.editSelectedListener = listener;
    }

    public int getCurMode() {
        return curMode;
    }

    /** MODE_SHOW clears every selection. */
    public void changeMode(int mode) {
        curMode = mode;
        if (mode == MODE_SHOW) {
            for (T t : data) t.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, so getSelectedItemCount() walks the whole list every time.
     */
    public List<ISelected> getSelectedList() {
        List<ISelected> list = new ArrayList<>();
        for (T t : data) {
            if (t.isSelected()) list.add(t);
        }
        return list;
    }

    public int getSelectedItemCount() {
        return getSelectedList().size();
    }

    public boolean isSelectedAllItem() {
        // An empty list never counts as all selected, even though 0 selected equals 0 rows.
        return !data.isEmpty() && getSelectedItemCount() == data.size();
    }

    public void selectedAllItem() {
        for (T t : data) t.setSelected(true);
        notifyDataSetChanged();
        notifySelectedCount();
    }

    public void unSelectedAllItem() {
        for (T t : data) t.setSelected(false);
        notifyDataSetChanged();
        notifySelectedCount();
    }

    /** Drops the selected rows from the list. */
    public void removeSelectedItem() {
        // The kept rows are copied out and written back into the same list object, since data is
        // final and may be the caller's list.
        List<T> keep = new ArrayList<>();
        for (T t : data) {
            if (!t.isSelected()) keep.add(t);
        }
        data.clear();
        data.addAll(keep);
        notifyDataSetChanged();
        notifySelectedCount();
    }

    /** Shows these rows instead (null clears the list). */
    public void updateList(List<T> list) {
        // Passing the adapter's own list skips the clear, which would otherwise empty the source
        // before addAll copies from it.
        if (list != data) {
            data.clear();
            if (list != null) data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return data;
    }

    public int getListSize() {
        return data.size();
    }

    /**
     * Unlike the selection methods, this does not report a new selected count.
     */
    public void clearAllValues() {
        data.clear();
        notifyDataSetChanged();
    }
}
