/*
 * Requests the details of a news item by id from the HP search API and reports failures as toasts.
 * onCreateView creates a main-looper Handler, starts the request for the fixed id "10016" and
 * inflates the details layout. The request body has the form {"searchTerms":{"mongoId":id}} and
 * carries an Authorization_token header. onDestroyView clears the handler, so errors that arrive
 * afterwards are dropped.
 */
package com.welrevel.znzi.business.media.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.media.bean.NewDetails;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;

import java.util.HashMap;

import org.json.JSONObject;

public class HealthNewsDetailsFragment extends BaseFragment {


    /**
     * Exists only between onCreateView and onDestroyView; onRequestError checks it for null before
     * posting.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mHandler = new Handler(Looper.getMainLooper());
        // The request starts before the layout is inflated; its reply arrives asynchronously.
        getDetails("10016");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_news_details, container, false);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any toast runnables still queued, then nulls the handler so later errors are
        // ignored.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    void getDetails(String mongoId) {
        HashMap<String, String> heads = new HashMap<>();
        // The token comes from GlobalApp and is sent as a header next to the JSON body.
        heads.put("Authorization_token", GlobalApp.getInstance().getHPNewsToken());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mongoId", mongoId);
            JSONObject params = new JSONObject();
            params.put("searchTerms", jsonObject);

            // This client is built with a TokenHeaderInterceptor tied to the host activity.
            MyOkHttp myOkHttp = MyOkHttp.get(new TokenHeaderInterceptor(getActivity()));
            myOkHttp.postJsonData(BaseUrl.HP_API_BASE_URL + "/front/search/searchDetail", params.toString(), heads, new MyGsonResponseHandler<NewDetails>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    onRequestError(error_msg);
                }

                @Override
                public void onSuccess(int statusCode, NewDetails response) {
                    onGetDetails(response);
                }
            });
        } catch (Throwable throwable) {

        }
    }

    void onRequestError(final String errorMsg) {
        // Posting through mHandler runs the toast on the main looper.
        if (mHandler != null) mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(getActivity(), errorMsg);
            }
        });
    }

    private void onGetDetails(NewDetails response) {

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // This fragment opts out of the immersion bar setup in BaseFragment.
        return false;
    }
}
