/*
 * Handles goods details, favouriting, adding to the cart, checkout previews and order creation,
 * each identified by a request code. The send methods show the loading indicator, and every
 * callback hides it before notifying the listener. onResponse maps each code to an HttpResult
 * type: cart and single-item checkout share BlanceDataEntity, while favouriting and add-to-cart
 * parse their data as plain Object.
 */
package com.quadevan.hotel.model;

import android.content.Context;
import android.util.Log;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.hotel.entity.BlanceDataEntity;
import com.quadevan.hotel.entity.CommitOrderEntity;
import com.quadevan.hotel.entity.GoodsDetailsEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class GoodsMode extends BaseModel {

    public static final int GET_GOODS_DETAILS =10;//商品详情
    public static final int DO_GOODS_COLL =11;//收藏商品
    public static final int DO_ADD_SHOPCAR =12;//添加购物车
    public static final int GET_BLANCE_BYCAR =13;//购物车结算
    public static final int GET_BLANCE_BYSING =14;//单个商品结算
    public static final int DO_SAVE_ORD =15;//生成订单



    public GoodsMode(Context context) {
        super(context);
    }

    public void sendGet(int what, String url, HashMap<String, String> mapPar) {
        startLoading(true);
        excutGet(what, url, mapPar);
    }

    public void sendPost(int what, String url, HashMap<String, String> mapPar) {
        startLoading(true);
        excutPost(what, url, mapPar);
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

        if (GET_GOODS_DETAILS== what) {//获取-商品详情
            Log.v("map", "商品详情=" + message);
            Type type = new TypeToken<HttpResult<GoodsDetailsEntity>>() {
            }.getType();
            HttpResult<GoodsDetailsEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (DO_GOODS_COLL== what) {//收藏商品
            // Object lets whatever data the server sends parse without a fixed class; Gson yields
            // maps, lists or primitives for it.
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult<Object> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else  if (DO_ADD_SHOPCAR== what) {//添加购物车
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult<Object> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else if (GET_BLANCE_BYCAR== what||GET_BLANCE_BYSING== what) {//购物车结算,商品结算
            Log.v("map", "订单信息=" + message);
            Type type = new TypeToken<HttpResult<BlanceDataEntity>>() {
            }.getType();
            HttpResult<BlanceDataEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(httpResult, what);
            }
        }else if (DO_SAVE_ORD== what) {//生成订单
            Type type = new TypeToken<HttpResult<CommitOrderEntity>>() {
            }.getType();
            HttpResult<CommitOrderEntity> httpResult = GsonUtils.getInstance().gsonJson(message, type);
            // Here the raw message string is passed instead of httpResult, so parsing acts only as
            // a gate: the listener fires only when the reply decodes to a non-null
            // CommitOrderEntity envelope, and it must parse the string itself.
            if (lisener != null && httpResult != null) {
                lisener.onSuccess(message, what);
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
