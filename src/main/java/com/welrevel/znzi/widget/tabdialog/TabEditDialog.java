/*
 * Shows a centered dialog that lists tab items with checkboxes and returns the checked ones to a
 * listener. Callers chain newInstance, setItemList, setListener and setMinItem before showing it.
 * onCreateView binds the views and builds a TabEditAdapter over the dialog's own item list, and
 * that adapter holds the selection state. Pressing OK reads the adapter's selection, enforces the
 * minimum count, dismisses, sorts the selection by each item's sort value and hands it to the
 * listener. The close icon only dismisses.
 */
package com.welrevel.znzi.widget.tabdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.widget.tabdialog.adapter.TabEditAdapter;
import com.welrevel.znzi.widget.tabdialog.bean.TabEditBean;
import com.welrevel.znzi.widget.tabdialog.inter.ITabEditDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TabEditDialog extends DialogFragment {
    private static final String TAG = "TabEditDialog";
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rvTabList)
    RecyclerView rvTabList;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private Unbinder bind;
    private ITabEditDialogListener tabEditDialogListener;
    /**
     * The dialog's own copy of the caller's items. The adapter is built over this same list, so it
     * is refilled in place rather than replaced.
     */
    private List<TabEditBean> itemList = new ArrayList<>();
    private TabEditAdapter tabEditAdapter;
    /**
     * Fewest checked items that OK accepts. The default of 0 accepts an empty selection.
     */
    private int minItem = 0;

    public static TabEditDialog newInstance() {
        return new TabEditDialog();
    }

    public TabEditDialog setItemList(List<TabEditBean> itemList) {
        // Copies the caller's list rather than keeping it. A null argument throws from addAll.
        this.itemList.clear();
        this.itemList.addAll(itemList);
        return this;
    }

    public TabEditDialog setListener(ITabEditDialogListener bpInputDialogListener) {
        this.tabEditDialogListener = bpInputDialogListener;
        return this;
    }

    public TabEditDialog setMinItem(int minItem) {
        this.minItem = minItem;
        return this;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // The transparent background and the zeroed decor padding leave only the inflated
            // layout visible, without the default window frame or inset.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tab_edit, container, false);
        bind = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The adapter is created once per dialog instance, so a recreated view reuses it along
        // with its selection.
        if (tabEditAdapter == null) {
            tabEditAdapter = new TabEditAdapter(itemList);
            tabEditAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            tabEditAdapter.setAnimationFirstOnly(false);
        }
        rvTabList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTabList.addItemDecoration(new LineItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rvTabList.setAdapter(tabEditAdapter);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void callBackSelectedItem() {
        List<TabEditBean> selectedItems = getSelectedItems();
        // Having no adapter yet and having an empty selection both count as 0. For example, with
        // minItem 2 and one row checked, the toast shows and the dialog stays open.
        int selectedSize = ListUtils.isEmpty(selectedItems) ? 0 : selectedItems.size();
        if (selectedSize < minItem) {
            ToastUtils.showShort(GlobalApp.getContext(), String.format(Locale.getDefault(), "最少选择%d项", minItem));
            return;
        }

        // Dismisses before notifying. Without a listener, the selection is neither sorted nor
        // delivered.
        dismiss();
        if (tabEditDialogListener != null) {
            // Sorts the adapter's own selection list in place, so the listener receives that same
            // list.
            sortList(selectedItems);
            tabEditDialogListener.onSelectedItem(selectedItems);
        }
    }

    /**
     * 正序
     */
    private void sortList(List<TabEditBean> list) {
        Collections.sort(list, new Comparator<TabEditBean>() {
            @Override
            public int compare(TabEditBean o1, TabEditBean o2) {
                // Orders ascending by sort value, which the adapter sets to the row position when
                // the row is checked. Rows checked at positions 3 then 1 come back in the order 1,
                // 3.
                return o1.getSort() - o2.getSort();
            }
        });
    }

    public TabEditDialog notifyItemList(List<TabEditBean> list) {
        // Only the item list changes here. The adapter's selection list is not rebuilt from the
        // new items' selected flags.
        setItemList(list);
        if (tabEditAdapter != null) {
            tabEditAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public List<TabEditBean> getSelectedItems() {
        if (tabEditAdapter != null) {
            // Returns the adapter's live list, not a copy. Returns null before onCreateView has
            // built the adapter.
            return tabEditAdapter.getSelectedItems();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The binding throws if it is unbound a second
        // time.
        bind.unbind();
    }
}
