/*
 * Places and pays shop orders through Alipay or WeChat Pay, starting from a single call to
 * payByType. A first payment posts the products, address, points deduction and remark to create an
 * order. A repeat payment asks the server to issue payment data again for an existing order id.
 * Alipay runs its blocking payV2 call on a new thread, stores the result map in a shared field and
 * posts message 20 to the handler, which opens the result screen. WeChat builds a PayReq from the
 * prepay fields in the reply and hands it to the WeChat app. A new order whose payable amount is
 * "0" skips both SDKs and is confirmed directly.
 */
package com.welrevel.znzi.business.mall.buy.payUtil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.mall.buy.data.ConfirmOrderProductBean;
import com.welrevel.znzi.business.mall.cart.page.CartActivity;
import com.welrevel.znzi.business.pay.bean.OrderBean;
import com.welrevel.znzi.utils.LogUtil;
import com.welrevel.znzi.wxapi.AliPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {
    private Context mContext;
    private IWXAPI msgApi;
    /**
     * Starts at 1 and is overwritten by payByType before any request reads it; it is sent to the
     * server as paymentMethod.
     */
    private int payType = 1;
    private BaseActivity mActivity;
    private ArrayList<ConfirmOrderProductBean> mProducts;
    private String mOrderId;
    private String mDeductionPoints;//使用积分
    private String mAddressId;
    /**
     * Read once at construction, so a user id that changes later is not seen by this instance.
     */
    private String userId;
    /**
     * Sent as userRemark by aLiPay; the other request builders do not include it.
     */
    private String mRecordStr;
    /**
     * Set to the server order id on the Alipay paths before the payment thread starts, and
     * forwarded to the result screen by the handler.
     */
    private String orderNum;
    /**
     * Written by the Alipay worker thread and read by the handler. It starts as an empty map, so a
     * read before any payment gets nulls rather than throwing.
     */
    private Map<String, String> resultHashMap=new HashMap<String,String>();
    /**
     * A null addressId or pointsStr becomes "" so those request values are never null. mOrderId
     * and recordStr are stored as given, and products must be non-null for the first-payment paths
     * because they iterate it.
     */
    public PayUtil(BaseActivity mActivity, ArrayList<ConfirmOrderProductBean> products, String mOrderId, String addressId, String pointsStr, String recordStr) {
        this.mActivity = mActivity;
        this.mProducts = products;
        this.mOrderId = mOrderId;
        this.mAddressId = addressId == null ? "" : addressId;
        this.mDeductionPoints = pointsStr == null ? "" : pointsStr;
        this.userId = GlobalApp.getInstance().getUserid();
        this.mRecordStr = recordStr;
    }

    /**
     * flag 1 creates and pays a new order; flag 2 pays again for mOrderId. payType 1 selects
     * Alipay and 2 selects WeChat. For example, payByType(2, 2) runs wxPayAgain, and any other
     * value of either argument does nothing.
     */
    public void payByType(int payType, int flag) {
        this.payType = payType;
        if (flag == 1) {
            //确认订单支付
            if (payType == 1) {
                //支付宝支付
                aLiPay();
            }
            // This reads the field, but it always equals the payType argument after the assignment
            // above.
            if (this.payType == 2) {
                //微信支付
                wxPay();
            }
        }
        if (flag == 2) {
            //重新支付
            if (payType == 1) {
                //支付宝支付
                aLiPayAgain();
            }
            if (this.payType == 2) {
                //微信支付
                wxPayAgain();
            }
        }
    }

    /**
     * 支付宝支付
     */
    private void aLiPay() {
        // The loading indicator starts before the request, and each response branch below stops
        // it.
        mActivity.startLoading(mActivity.getResources().getString(R.string.interpret_pay_order_load_hint));
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("distributionMode", "1");
        map.put("paymentMethod", payType + "");
        // The totals are sent blank; the amount to pay comes back from the server as paymentMoney.
        map.put("orderMoney", "");
        map.put("districtMoney", "0");
        map.put("orderPoint", "");
        map.put("userAddressId", mAddressId);
        map.put("deductionPoints", mDeductionPoints);
        map.put("userRemark", mRecordStr);
        List<String> list = new ArrayList<>();
        for (ConfirmOrderProductBean bean : mProducts) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productId", bean.getProductId());
                jsonObject.put("productName", bean.getProductName());
                jsonObject.put("productCnt", bean.getCount());
                // Prices are sent in hundredths as an integer string. For example, "12.34" parses
                // to 12.34f, times 100 gives about 1233.9999, and Math.round turns that into
                // "1234", which avoids truncating to 1233.
                jsonObject.put("productPrice", Math.round(Float.parseFloat(bean.getPrice()) * 100) + "");
                jsonObject.put("productScore", bean.getPoint());
                list.add(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // ArrayList.toString joins the JSON strings as "[{...}, {...}]", which reads as a JSON
        // array. An empty product list gives "[]".
        map.put("goodsList", list.toString());
        LogUtil.INSTANCE.d("确认订单，支付参数:",map.toString());
        MyOkHttp.get().postStandardJson(BaseUrl.saveShopOrder, map, new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(),error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean orderBean) {
                // The cart is told to reload as soon as the order exists, before any payment
                // result is known.
                EventBus.getDefault().post(CartActivity.RELOAD_EVENT());
                // This is an exact string match. "0" skips payment, but a value such as "0.00"
                // would go to the Alipay branch.
                if(orderBean.getData().getShopOrders().getPaymentMoney().equals("0")){//实付0元直接确认支付成功即可
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("orderId", orderBean.getData().getShopOrders().getId());
                    map.put("orderSn", orderBean.getData().getShopOrders().getOrderSn());
                    // A zero-amount order is reported as paid with its id and serial number
                    // instead of opening Alipay.
                    MyOkHttp.get().postStandardJson(BaseUrl.confirmPayment, map, new MyGsonResponseHandler<OrderBean>() {
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            mActivity.stopLoading();
                            ToastUtils.showShort(GlobalApp.getContext(),error_msg);
                        }

                        @Override
                        public void onSuccess(int statusCode, OrderBean orderBean) {
                            mActivity.stopLoading();
                            // This opens the same result screen the handler uses, with status
                            // "9000", the code the handler's case 10 treats as success.
                            Intent intent = new Intent(mActivity, AliPayEntryActivity.class);
                            intent.putExtra("resultStatus","9000");
                            intent.putExtra("memo", "支付成功");
                            intent.putExtra("orderNum", orderNum);
                            mActivity.startActivity(intent);
                        }
                    });
                }else {
                    mActivity.stopLoading();
                    // Assigned before the worker thread starts, so the handler reads this order's
                    // id when message 20 arrives.
                    orderNum = orderBean.getData().getShopOrders().getId();
                    final String orderInfo = orderBean.getData().getaLiPayStr();
                    // payV2 blocks until the user leaves the Alipay screen, so it runs on its own
                    // thread and not on the thread that owns the handler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            //构造PayTask 对象
                            PayTask alipay = new PayTask(mActivity);
                            //调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            // The result map is stored before the message is sent, so the handler
                            // reads this payment's result. The 1000 ms delay postpones the result
                            // screen by one second.
                            resultHashMap=result;
                            msg.what = 20;
                            handler.sendMessageDelayed(msg,1000);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        mActivity.startLoading(mActivity.getResources().getString(R.string.interpret_pay_order_load_hint));
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("distributionMode", "1");
        map.put("paymentMethod", payType + "");
        map.put("orderMoney", "");
        map.put("districtMoney", "0");
        map.put("orderPoint", "");
        map.put("userAddressId", mAddressId);
        map.put("deductionPoints", mDeductionPoints);
        List<String> list = new ArrayList<>();
        for (ConfirmOrderProductBean bean : mProducts) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productId", bean.getProductId());
                jsonObject.put("productName", bean.getProductName());
                jsonObject.put("productCnt", bean.getCount());
                jsonObject.put("productPrice", Math.round(Float.parseFloat(bean.getPrice()) * 100) + "");
                jsonObject.put("productScore", bean.getPoint());
                list.add(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map.put("goodsList", list.toString());
        LogUtil.INSTANCE.d("确认订单，支付参数:",map.toString());
        // Same order request as aLiPay, but without userRemark; only the response handling
        // differs.
        MyOkHttp.get().postStandardJson(BaseUrl.saveShopOrder, map, new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(),error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean orderBean) {
                EventBus.getDefault().post(CartActivity.RELOAD_EVENT());
                if(orderBean.getData().getShopOrders().getPaymentMoney().equals("0")){//实付0元直接确认支付成功即可
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userId);
                    map.put("orderId", orderBean.getData().getShopOrders().getId());
                    map.put("orderSn", orderBean.getData().getShopOrders().getOrderSn());
                    MyOkHttp.get().postStandardJson(BaseUrl.confirmPayment, map, new MyGsonResponseHandler<OrderBean>() {
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            mActivity.stopLoading();
                            ToastUtils.showShort(GlobalApp.getContext(),error_msg);
                        }

                        @Override
                        public void onSuccess(int statusCode, OrderBean orderBean) {
                            mActivity.stopLoading();
                            Intent intent = new Intent(mActivity, AliPayEntryActivity.class);
                            intent.putExtra("resultStatus","9000");
                            intent.putExtra("memo", "支付成功");
                            intent.putExtra("orderNum", orderNum);
                            mActivity.startActivity(intent);
                        }
                    });
                }else {
                    mActivity.stopLoading();
                    // A new IWXAPI is created on each call.
                    msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
                    boolean isPaySup = false;
                    // WeChat Pay is attempted only when the app is installed and its supported API
                    // level is at least PAY_SUPPORTED_SDK_INT; otherwise isPaySup stays false.
                    if (msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                        isPaySup = true;
                    } else {
                        List<PackageInfo> pinfo = GlobalApp.getInstance().getPackageManager().getInstalledPackages(0);
                        if (pinfo != null) {
                            for (int i = 0; i < pinfo.size(); i++) {
                                pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm");
                            }
                        }
                    }
                    if (isPaySup) {
                        // The order id goes to GlobalApp instead of orderNum, because the WeChat
                        // result does not come through this class's handler.
                        GlobalApp.getInstance().setOrderNum(orderBean.getData().getShopOrders().getId());
                        PayReq req = new PayReq();                                                //创建一个 req 请求对象
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        // The prepay id, nonce, timestamp and signature all come from the server
                        // reply. The request is sent only as the server built it.
                        req.prepayId = orderBean.getData().getShopOrders().getWeChatPrepayId();
                        req.packageValue = "Sign=WXPay";                                        //扩展字段,暂填写固定值Sign=WXPay
                        req.nonceStr = orderBean.getData().getWeChatnonceStr();
                        req.timeStamp = orderBean.getData().getWeChatTimeStamp();
                        req.sign = orderBean.getData().getWeChatSign();
                        //微信支付跳转
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        msgApi.sendReq(req);
                    } else {
                        // If WeChat Pay cannot be used, the order created above stays unpaid and
                        // only a toast is shown.
                        ToastUtils.showShort(mActivity, "请安装微信应用后支付！");
                    }
                }
            }
        });
    }

    /**
     * 阿里再次支付
     */
    private void aLiPayAgain() {
        mActivity.startLoading(mActivity.getResources().getString(R.string.interpret_pay_order_load_hint));
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // A repeat payment sends only the existing order id and payment method. No products,
        // points or address are sent, and there is no zero-amount shortcut.
        map.put("id", mOrderId);
        map.put("paymentMethod", payType + "");
        map.put("userAddressId", "");
        LogUtil.INSTANCE.d("重新支付，支付参数:",map.toString());
        MyOkHttp.get().postStandardJson(BaseUrl.unifiedOrderAgain, map, new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(),error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean orderBean) {
                mActivity.stopLoading();
                // From here on, the flow matches the non-zero branch of aLiPay: store the order
                // id, then run payV2 on a worker thread and post message 20.
                orderNum = orderBean.getData().getShopOrders().getId();
                final String orderInfo = orderBean.getData().getaLiPayStr();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //构造PayTask 对象
                        PayTask alipay = new PayTask(mActivity);
                        //调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        resultHashMap=result;
                        msg.what = 20;
                        handler.sendMessageDelayed(msg,1000);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * 微信再次支付
     */
    private void wxPayAgain() {
        mActivity.startLoading(mActivity.getResources().getString(R.string.interpret_pay_order_load_hint));
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", mOrderId);
        map.put("paymentMethod", payType + "");
        map.put("userAddressId", "");
        LogUtil.INSTANCE.d("重新支付，支付参数:",map.toString());
        MyOkHttp.get().postStandardJson(BaseUrl.unifiedOrderAgain, map, new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(),error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean orderBean) {
                mActivity.stopLoading();
                // From here on, the flow matches the non-zero branch of wxPay, using the prepay
                // data from the repeat-payment reply.
                msgApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
                boolean isPaySup = false;
                if (msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                    isPaySup = true;
                } else {
                    List<PackageInfo> pinfo = GlobalApp.getInstance().getPackageManager().getInstalledPackages(0);
                    if (pinfo != null) {
                        for (int i = 0; i < pinfo.size(); i++) {
                            pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm");
                        }
                    }
                }
                if (isPaySup) {
                    GlobalApp.getInstance().setOrderNum(orderBean.getData().getShopOrders().getId());
                    PayReq req = new PayReq();                                                //创建一个 req 请求对象
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                    req.prepayId = orderBean.getData().getShopOrders().getWeChatPrepayId();
                    req.packageValue = "Sign=WXPay";                                        //扩展字段,暂填写固定值Sign=WXPay
                    req.nonceStr = orderBean.getData().getWeChatnonceStr();
                    req.timeStamp = orderBean.getData().getWeChatTimeStamp();
                    req.sign = orderBean.getData().getWeChatSign();
                    //微信支付跳转
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                    msgApi.sendReq(req);
                } else {
                    ToastUtils.showShort(mActivity, "请安装微信应用后支付！");
                }

            }
        });
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs PayUtil, so instances
     * must be created on a looper thread such as the main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // If the activity is finishing, the result is logged and dropped, so no toast or
            // screen starts on a closing activity.
            if (mActivity.isFinishing()) {
                Log.d("PayOrder", "Activity is Finishing");
            } else {
                switch (msg.what) {
                    // Turns Alipay result codes into toasts. For example, "6001" shows the cancel
                    // message, and a code not listed falls through to the generic error.
                    case 10: // 订单支付确认
                        String orderStatus = resultHashMap.get("resultStatus");
                        if ("9000".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "订单支付成功");
                        } else if ("8000".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "正在处理中，支付结果未知");
                        } else if ("4000".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "订单支付失败");
                        } else if ("5000".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "订单重复支付");
                        } else if ("6001".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "您已取消订单支付");
                        } else if ("6002".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "网络连接出错");
                        } else if ("6004".equals(orderStatus)) {
                            ToastUtils.showShort(mActivity, "支付结果未知，请联系客服");
                        } else {
                            ToastUtils.showShort(mActivity, "其它错误");
                        }
                        break;
                    // Passes the raw Alipay result, its status, its memo and orderNum to the
                    // result screen, which decides what to show.
                    case 20:
                        String resultStatus=resultHashMap.get("resultStatus");
                        Intent intent = new Intent(mActivity, AliPayEntryActivity.class);
                        intent.putExtra("result",resultHashMap.get("result"));
                        intent.putExtra("resultStatus", resultStatus);
                        intent.putExtra("memo", resultHashMap.get("memo"));
                        intent.putExtra("orderNum", orderNum);
                        mActivity.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });
}
