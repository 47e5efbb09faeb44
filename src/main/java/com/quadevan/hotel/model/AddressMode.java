/*
 * Sends address requests and turns each reply into a typed result for the listener, choosing the
 * type by the request code what. sendGet or sendPost shows a loading indicator and starts the
 * call; onResponse, onFailure and onNotnet each hide it before reporting, so every outcome ends
 * the loading state. Saving, setting the default and deleting all yield HttpResult<String>, while
 * the search yields a list of AddresslistEntity.
 */
package com.quadevan.hotel.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.quadevan.hotel.entity.AddresslistEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class AddressMode extends BaseModel {

    /**
     * Codes are unique only within this class: 10 here is also GET_ALL_TYPES in ClassifMode and
     * GET_GOODS_DETAILS in GoodsMode, so a code has meaning only with the model that sent it.
     */
    public static final int DO_ADD_ADDRESS =10;//保存收货地址
    public static final int GET_SEARCH_ADDRESS =11;//搜索地址
    public static final int DO_SET_ADDRESSDEF =12;//设置默认
    public static final int DO_DEL_ADDRESS =13;//删除地址



    public AddressMode(Context context) {
        super(context);
    }

    public void sendGet(int what, String url, HashMap<String, String> mapPar, HashMap<String, String> mapHead) {
        // Passing true here is paired with the stopLoading call at the start of each callback
        // below.
        startLoading(true);
        excutGet(what, url, mapPar, mapHead);
    }

    public void sendPost(int what, String url, HashMap<String, String> mapPar, HashMap<String, String> mapHead) {
        startLoading(true);
        excutPost(what, url, mapPar, mapHead);
    }


    @Override
    protected void onNotnet() {
        stopLoading();
        if (lisener != null) {
            lisener.onNet();
        }
    }

    @Override
    protected void onResponse(int what, String message) {
        LogUtil.v("TAG-RES=", message);//返回参数输出
        stopLoading();

        // A reply that parses to null, or any code not listed here, reaches no listener; the
        // indicator has already been stopped above, so the caller simply gets no callback.
        if (DO_ADD_ADDRESS == what) {//保存收货地址
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        } else  if (GET_SEARCH_ADDRESS == what) {//搜索地址
            Type type = new TypeToken<HttpResult<List<AddresslistEntity>>>() {
            }.getType();
            HttpResult<List<AddresslistEntity>> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (DO_SET_ADDRESSDEF == what) {//设置默认
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (DO_DEL_ADDRESS == what) {//删除地址
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }
    }

    @Override
    protected void onFailure(int what, Exception error) {
        stopLoading();
        if (lisener != null) {
            lisener.onError(error, what);
        }
    }
}
