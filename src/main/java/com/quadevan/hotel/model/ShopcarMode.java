/*
 * Sends shopping-cart requests for the list, updates, deletes and balance data, then parses each
 * reply into a typed HttpResult chosen by the request code and hands it to the listener. sendGet
 * and sendPost start the loading indicator before the request, while sendPostNo sends without it.
 * Every callback calls stopLoading, including for requests sent through sendPostNo.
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
import com.quadevan.hotel.entity.ShopcarListEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ShopcarMode extends BaseModel {
    /**
     * Codes 10 to 13 overlap the codes in MessageMode and UserMode. They only select a parse type
     * inside this model.
     */
    public static final int GET_SHOPCAR_LIST = 10;

    public static final int DO_UPDATA_SHOPCAR = 11;

    public static final int DO_DEL_SHOPCAR = 12;

    public static final int GET_BLANCE_BYCAR = 13;


    public ShopcarMode(Context context) {
        super(context);

    }

    public void sendGet(int code, String url, HashMap<String, String> map) {
        startLoading(true);
        excutGet(code, url, map);
    }

    public void sendPost(int code, String url, HashMap<String, String> map) {
        startLoading(true);
        excutPost(code, url, map);
    }

    /**
     * Skips startLoading, for requests that should run without a loading indicator.
     */
    public void sendPostNo(int code, String url, HashMap<String, String> map) {
        excutPost(code, url, map);
    }

    @Override
    protected void onResponse(int code, String response) {
        LogUtil.v("TAG-RES=",response);
        stopLoading();
        if (GET_SHOPCAR_LIST == code) {
            // The cart list arrives as a JSON array, so the payload type is
            // List<ShopcarListEntity>.
            Type type = new TypeToken<HttpResult<List<ShopcarListEntity>>>() {
            }.getType();
            HttpResult<List<ShopcarListEntity>> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (DO_UPDATA_SHOPCAR == code) {
            // Update and delete replies are parsed with a plain Object payload, so only the
            // HttpResult wrapper is typed.
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult<Object> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (DO_DEL_SHOPCAR == code) {
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult<Object> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        }  else if (GET_BLANCE_BYCAR == code) {
            // Logs the raw balance reply before parsing it into BlanceDataEntity.
            Log.v("map","订单信息="+response);
            Type type = new TypeToken<HttpResult<BlanceDataEntity>>() {
            }.getType();
            HttpResult<BlanceDataEntity> result = GsonUtils.getInstance().gsonJson(response, type);
            // A null parse result or a missing listener drops the reply. A code outside 10 to 13
            // matches no branch and is ignored.
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        }
    }

    @Override
    protected void onFailure(int code, Exception ex) {
        stopLoading();
        if (lisener != null) {
            //放在页面处理
            lisener.onError(ex, code);
        }
    }

    @Override
    protected void onNotnet() {
        stopLoading();
        if (lisener != null) {
            lisener.onNet();
        }
    }
}
