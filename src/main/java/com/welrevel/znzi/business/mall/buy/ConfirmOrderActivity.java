/*
 * Builds the order confirmation screen. It reads the ordered items from the launching intent,
 * either one or more products at a single chosen count or a list of cart entries, and turns them
 * into one list with a running price total. It then asks the server for the user's point data, and
 * when that arrives it fills the adapter and the price and count labels. Count, point, payment,
 * toggle and note edits come back through adapter callbacks into shared fields, and
 * refreshAllPriceView recomputes the totals from them. The submit button passes the same fields to
 * PayUtil.
 */
package com.welrevel.znzi.business.mall.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.mall.address.page.AddressManagementActivity;
import com.welrevel.znzi.business.mall.buy.adapter.ConfirmOrderAdapter;
import com.welrevel.znzi.business.mall.buy.data.ConfirmOrderPointBean;
import com.welrevel.znzi.business.mall.buy.data.ConfirmOrderProductBean;
import com.welrevel.znzi.business.mall.buy.payUtil.PayUtil;
import com.welrevel.znzi.business.mall.cart.data.CartProduct;
import com.welrevel.znzi.business.mall.product.data.Address;
import com.welrevel.znzi.business.mall.product.data.ProductInfo;
import com.welrevel.znzi.utils.LogUtil;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.count.CountAssignView;
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Holds "product" or "cart" from the intent; initData builds mProducts only for these two
     * values, so any other value leaves the list empty and the total at zero.
     */
    String fromSrc;
    Toolbar toolbar;
    RecyclerView productRecyclerView;
    Button btnPostOrder;
    TextView tvPrice_order, tvCount_order, tvPoint_order;
    /**
     * Unified item list built in initData from either source; the adapter, the price refresh and
     * PayUtil all read it, and count edits change its entries in place.
     */
    ArrayList<ConfirmOrderProductBean> mProducts;
    ArrayList<ProductInfo> mProductsInfo;
    ArrayList<CartProduct> mProductsInfo4Cart;
    ConfirmOrderAdapter adapter;
    /**
     * Server point response, null until requestData succeeds; in its data, isDeductionPoints "0"
     * means points are applied and "1" means they are not.
     */
    ConfirmOrderPointBean confirmOrderPointBean;
    Address mAddress;

    private String userId;
    /**
     * Set to 1 by rb_ali and 2 by rb_wx, default 1, and passed to payByType on submit.
     */
    private int payType = 1;
    //实付款
    private String allPrice = "";
    /**
     * Formatted as the total item count; the price label text is built from allPrice.
     */
    private String allCount = "";
    //全部商品价格
    private float allProductsPrice = 0.0f;

    /**
     * In product mode this is the chosen count taken once, not multiplied by the number of
     * products; in cart mode it is the sum of every entry's count.
     */
    private int allCountNum = 0;
    // 记录留言
    private String recordStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        toolbar = findViewById(R.id.toolbar);
        ScrollTextView title = (ScrollTextView) toolbar.findViewById(R.id.title);
        title.setText("确认订单");
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mProducts = new ArrayList<>();
        if (intent != null) {
            fromSrc = intent.getStringExtra("from");
            userId = intent.getStringExtra("userId");
            mAddress = intent.getParcelableExtra("address");
            // Falls back to 1 when the intent carries no count.
            int tempCount = intent.getIntExtra("count", 1);
            if (fromSrc.equals("product")) {
                mProductsInfo = intent.getParcelableArrayListExtra("products");
                allCountNum = tempCount;
                for (ProductInfo productInfo : mProductsInfo) {
                    ConfirmOrderProductBean productBean = new ConfirmOrderProductBean();
                    productBean.setSmallImage(productInfo.getSmallImage());
                    productBean.setProductName(productInfo.getName());
                    productBean.setProductType(productInfo.getType());
                    productBean.setCount(tempCount);
                    // Drops the leading character of the product price text, so a price such as
                    // "¥12.50" is stored as "12.50" and can be parsed later.
                    productBean.setPrice(Objects.requireNonNull(productInfo.getPrice()).substring(1));
                    productBean.setPoint(productInfo.getPreferentialDesc());
                    productBean.setProductId(productInfo.getId());
                    mProducts.add(productBean);
                    // Every product uses the same count, so a price of 12.50 with count 2 adds
                    // 25.00 to the total.
                    allProductsPrice += Float.parseFloat(Objects.requireNonNull(productInfo.getPrice()).substring(1)) * tempCount;
                }
            } else if (fromSrc.equals("cart")) {
                mProductsInfo4Cart = intent.getParcelableArrayListExtra("products");
                for (CartProduct cartProduct : mProductsInfo4Cart) {
                    ConfirmOrderProductBean productBean = new ConfirmOrderProductBean();
                    productBean.setSmallImage(cartProduct.getSmallImage());
                    productBean.setProductName(cartProduct.getProductName());
                    productBean.setProductType(cartProduct.getProductType());
                    productBean.setCount(cartProduct.getCount());
                    // Cart prices are stored as they arrive, with no leading character removed,
                    // and are parsed directly below.
                    productBean.setPrice(cartProduct.getPrice());
                    productBean.setPoint(cartProduct.getPoint());
                    productBean.setProductId(cartProduct.getProductId());
                    mProducts.add(productBean);
                    allProductsPrice += Float.parseFloat(Objects.requireNonNull(cartProduct.getPrice())) * cartProduct.getCount();
                    allCountNum += cartProduct.getCount();
                }
            }
        }
        // Must run after the loops above, because the request sends the total just computed.
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        productRecyclerView = (RecyclerView) findViewById(R.id.rvOrderDetails);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LineItemDecoration lineItemDecoration = new LineItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        productRecyclerView.addItemDecoration(lineItemDecoration);

        tvPrice_order = (TextView) findViewById(R.id.tvPrice_order);
        tvCount_order = (TextView) findViewById(R.id.tvCount_order);
        tvPoint_order = (TextView) findViewById(R.id.tvPoint_order);
        btnPostOrder = (Button) findViewById(R.id.btnPostOrder);
    }

    private void loadUiView() {
        // The discount is the points in use times pointMoneyScale; for example 100 points at a
        // scale of 0.01 take 1.00 off.
        float discountPrice = Integer.parseInt(confirmOrderPointBean.getData().getUsePoint()) * confirmOrderPointBean.getData().getPointMoneyScale(); // 共减
        // When points are switched off the label says so and the discount is dropped to zero.
        if (confirmOrderPointBean.getData().getIsDeductionPoints().equals("1")) {
            tvPoint_order.setText("未使用积分抵扣");
            discountPrice = 0.0f;
        } else {
            tvPoint_order.setText(String.format("共减 ¥%.2f", discountPrice));
        }
        // A zero point balance hides the label and cancels any discount, whatever the toggle says.
        if (confirmOrderPointBean.getData().getTotalPoint().equals("0")) {
            tvPoint_order.setVisibility(View.GONE);
            discountPrice = 0.0f;
        } else {
            tvPoint_order.setVisibility(View.VISIBLE);
        }
        // The payable amount never goes below zero: a 0.50 total with a 1.00 discount shows
        // "0.00".
        allPrice = String.format("%.2f", allProductsPrice - discountPrice >= 0 ? allProductsPrice - discountPrice : 0);
        allCount = String.valueOf(allCountNum);
        tvPrice_order.setText(String.format("¥%s", allPrice));
        tvCount_order.setText(String.format("共%s件", allCount));


        // The adapter is created only here, after the point data has arrived; it receives the
        // address click, count change, payment choice, point toggle and note watcher callbacks in
        // that order.
        adapter = new ConfirmOrderAdapter(this, mProducts, mAddress, confirmOrderPointBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked address replaces mAddress, which the submit button checks, is pushed
                // into the adapter and is also posted on the EventBus.
                AddressManagementActivity.start(ConfirmOrderActivity.this, userId, new Function1<Address, Unit>() {
                    @Override
                    public Unit invoke(Address address) {
                        LogUtil.INSTANCE.d("确认订单，地址返回:", address.getFullContent());
                        mAddress = address;
                        adapter.setmAddress(mAddress);
                        EventBus.getDefault().post(address);
                        return Unit.INSTANCE;
                    }
                });
            }
        }, new OnCountAssignCallback() {
            @Override
            public void onUpdateNeedConfirmation(CountAssignView view, int value,
                                                 Function0<Unit> updateFinish,
                                                 Function0<Unit> updateFail,
                                                 int from, Object obj) {

                int tag = (int) view.getTag();
                // 6666 为积分计数控件，其余 tag 为商品位置 + 1
                if (tag == 6666) {
                    // The requested points must not exceed allProductsPrice times pointScale
                    // divided by pointMoneyScale, nor the user's total; with a price of 20,
                    // pointScale 0.1 and pointMoneyScale 0.01 the cap is 200 points.
                    if (value <= allProductsPrice * confirmOrderPointBean.getData().getPointScale() / confirmOrderPointBean.getData().getPointMoneyScale() &&
                            value <= Integer.parseInt(confirmOrderPointBean.getData().getTotalPoint())
                    ) {
                        // Even an in-range value is refused while points are switched off, and
                        // updateFail lets the view undo the change.
                        if (confirmOrderPointBean.getData().getIsDeductionPoints().equals("1")) {
                            ToastUtils.showShort(ConfirmOrderActivity.this, "请勾选“是否使用积分”");
                            updateFail.invoke();
                        } else {
                            // Stored back as text, because loadUiView and refreshAllPriceView
                            // parse usePoint with Integer.parseInt.
                            confirmOrderPointBean.getData().setUsePoint(value + "");
                            view.setCount(value);
                            updateFinish.invoke();
                        }
                    } else {
                        // The toast depends on the toggle: off asks the user to enable points, on
                        // reports that the order limit was exceeded.
                        if (confirmOrderPointBean.getData().getIsDeductionPoints().equals("1")) {
                            ToastUtils.showShort(ConfirmOrderActivity.this, "请勾选“是否使用积分”");
                        } else {
                            ToastUtils.showShort(ConfirmOrderActivity.this, "使用积分超过订单使用上限");
                        }
                        updateFail.invoke();
                    }
                } else {
                    // A tag of 1 maps to index 0; the count is written into the shared list, so
                    // later totals and the submitted order use it.
                    mProducts.get(tag - 1).setCount(value);
                    view.setCount(value);
                    adapter.setmProducts(mProducts);
                }
                // Runs on every path, including a rejected point change, so the labels always
                // match the current state.
                refreshAllPriceView();
            }
        }, new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int id = radioGroup.getCheckedRadioButtonId();
                // Any other checked id leaves payType unchanged.
                switch (id) {
                    case R.id.rb_ali:
                        Log.e("RadioGroupResult-->", "AL");
                        payType = 1;
                        break;
                    case R.id.rb_wx:
                        Log.e("RadioGroupResult-->", "WX");
                        payType = 2;
                        break;

                }
            }
        }, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores "0", meaning points are applied; unchecked stores "1". The totals
                // are then recomputed, and the adapter updates its count control.
                if (isChecked) {
                    confirmOrderPointBean.getData().setIsDeductionPoints("0");
                } else {
                    confirmOrderPointBean.getData().setIsDeductionPoints("1");
                }

                refreshAllPriceView();
                adapter.setEnabledCount();
            }
        }, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the text reaches exactly 60 characters; the note is
                // stored on every change.
                if (s.toString().length() == 60) {
                    ToastUtils.showShort(ConfirmOrderActivity.this, "您已输入60个字");
                }

                recordStr = s.toString();
            }
        });
        productRecyclerView.setAdapter(adapter);
    }

    private void refreshAllPriceView() {
        // The total is rebuilt from mProducts instead of the intent, so count edits made in the
        // list are included.
        allProductsPrice = 0.0f;
        int num = 0;
        for (ConfirmOrderProductBean productBean : mProducts) {
            allProductsPrice += Float.parseFloat(Objects.requireNonNull(productBean.getPrice())) * productBean.getCount();
            num += productBean.getCount();
        }
        // The point cap is truncated to a whole number. If the order shrinks, usePoint is lowered:
        // with the scales above, cutting the price from 20 to 10 drops a usePoint of 150 to 100.
        int maxPoint = (int) (allProductsPrice * confirmOrderPointBean.getData().getPointScale() / confirmOrderPointBean.getData().getPointMoneyScale());
        // This clamp runs whether or not points are switched on.
        if (Integer.parseInt(confirmOrderPointBean.getData().getUsePoint()) > maxPoint) {
            confirmOrderPointBean.getData().setUsePoint(maxPoint + "");
        }
        float discountPrice = Integer.parseInt(confirmOrderPointBean.getData().getUsePoint()) * confirmOrderPointBean.getData().getPointMoneyScale(); // 共减
        if (confirmOrderPointBean.getData().getIsDeductionPoints().equals("1")) {
            tvPoint_order.setText("未使用积分抵扣");
            discountPrice = 0.0f;
        } else {
            tvPoint_order.setText(String.format("共减 ¥%.2f", discountPrice));
        }
        if (confirmOrderPointBean.getData().getTotalPoint().equals("0")) {
            tvPoint_order.setVisibility(View.GONE);
            discountPrice = 0.0f;
        } else {
            tvPoint_order.setVisibility(View.VISIBLE);
        }
        allPrice = String.format("%.2f", allProductsPrice - discountPrice >= 0 ? allProductsPrice - discountPrice : 0);
        // The count here is the sum over mProducts, so in product mode it can differ from the
        // figure loadUiView first showed.
        allCount = String.valueOf(num);
        tvPrice_order.setText(String.format("¥%s", allPrice));
        tvCount_order.setText(String.format("共%s件", allCount));
    }

    @Override
    protected void setListener() {
        super.setListener();

        toolbar.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPostOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An order cannot be submitted without an address; the user stays on the screen.
                if (mAddress == null) {
                    ToastUtils.showShort(ConfirmOrderActivity.this, "请选择收货地址后提交订单");
                    return;
                }

                PayUtil payUtil;
                // The chosen points are sent only while isDeductionPoints is "0"; otherwise an
                // empty string goes in their place.
                if (confirmOrderPointBean.getData().getIsDeductionPoints().equals("0")) {
                    payUtil = new PayUtil(ConfirmOrderActivity.this, mProducts,"",
                            mAddress.getId(),
                            confirmOrderPointBean.getData().getUsePoint(),
                            recordStr);
                } else { // 不使用积分
                    payUtil = new PayUtil(ConfirmOrderActivity.this, mProducts,"",
                            mAddress.getId(),
                            "",
                            recordStr);
                }


                // 第一个参数代表支付方式
                payUtil.payByType(payType, 1);
            }
        });
    }

    private void requestData() {
        startLoading("加载中");
        HashMap<String, String> params = new HashMap<>();
        // The point request is tied to the user id taken from the intent.
        params.put("userId", userId);
        // Sent in whole cents, rounded: 0.59 becomes 59.
        params.put("payMoney", Math.round(allProductsPrice * 100) + "");

        MyOkHttp.get().postStandardJson(BaseUrl.getShopOrderUserPonit, params,
                new MyGsonResponseHandler<ConfirmOrderPointBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        stopLoading();
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg);
                        finish();
                    }

                    @Override
                    public void onSuccess(int statusCode, ConfirmOrderPointBean response) {
                        stopLoading();
                        confirmOrderPointBean = response;

                        // The starting point use is pointLimit when the balance covers it,
                        // otherwise 0; with a limit of 500 and a balance of 300 it starts at 0,
                        // and with a limit of 200 it starts at 200.
                        if (confirmOrderPointBean.getData().getPointLimit() > Integer.parseInt(confirmOrderPointBean.getData().getTotalPoint())) {
                            confirmOrderPointBean.getData().setUsePoint("0");
                        } else {
                            confirmOrderPointBean.getData().setUsePoint(confirmOrderPointBean.getData().getPointLimit() + "");
                        }
                        // Builds the labels and the adapter only now that confirmOrderPointBean is
                        // set.
                        loadUiView();
                    }
                });

    }
}
