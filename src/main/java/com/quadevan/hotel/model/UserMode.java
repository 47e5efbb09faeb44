/*
 * Handles requests for login, registration, verification codes, time, system configuration and
 * city data, and parses each reply into the HttpResult type chosen by the request code. Callers
 * send through sendGet or sendPost, which start the loader. Every callback stops the loader before
 * notifying the listener.
 */
package com.quadevan.hotel.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.hotel.entity.CodeEntity;
import com.quadevan.hotel.entity.UserEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class UserMode extends BaseModel {
    /**
     * Request codes 10 to 15. Codes 10 to 13 reuse values from the other models, so a code only
     * has meaning within this model.
     */
    public static final int GET_TIME = 10;
    public static final int GET_VERIFCODE = 11;

    public static final int POST_URL_LOGIN = 12;
    public static final int POST_URL_REG = 13;
    public static final int GET_SYSTEM_CODE = 14;
    public static final int GET_CITY_INFO = 15;

    public UserMode(Context context) {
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

    @Override
    protected void onResponse(int code, String response) {
        LogUtil.v("TAG-RES=",response);
        stopLoading();
        if (GET_TIME == code) {
            // The time reply carries its payload as a plain String.
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (GET_VERIFCODE == code) {
            Type type = new TypeToken<HttpResult<CodeEntity>>() {
            }.getType();
            HttpResult<CodeEntity> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (POST_URL_LOGIN == code) {
            // A login reply is parsed into UserEntity. A registration reply is only typed as
            // Object, so just the wrapper fields are meaningful.
            Type type = new TypeToken<HttpResult<UserEntity>>() {
            }.getType();
            HttpResult<UserEntity> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (POST_URL_REG == code) {
            Type type = new TypeToken<HttpResult<Object>>() {
            }.getType();
            HttpResult<Object> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        }else if(GET_SYSTEM_CODE==code){
            // System configuration is not parsed here. The listener receives the raw JSON String
            // instead of an HttpResult for this code.
            lisener.onSuccess(response,code);
        }else if(GET_CITY_INFO==code){
            // City data is a list of ProvinceEntity from the shared picker library.
            Type type = new TypeToken<HttpResult<List<ProvinceEntity>>>() {
            }.getType();
            HttpResult<List<ProvinceEntity>> result = GsonUtils.getInstance().gsonJson(response, type);
            // A null parse result or a missing listener drops the reply. A code outside 10 to 15
            // is ignored after the loader stops.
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
