/*
 * Fetches system and platform message data over HTTP and turns each reply into a typed result for
 * the listener held by BaseModel. Callers pass one of the four request codes to sendGet or
 * sendPost with the URL and parameters. The same code comes back in onResponse and selects the
 * entity type the JSON is parsed into. A loading indicator is started before each request and
 * stopped in each of the success, failure and no-network callbacks.
 */
package com.quadevan.hotel.model;

import android.content.Context;

import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.LogUtil;
import com.google.common.reflect.TypeToken;
import com.quadevan.hotel.entity.SysmsgEntity;
import com.quadevan.hotel.entity.SysplatEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MessageMode extends BaseModel {
    /**
     * Request codes 10 to 13. The other models here reuse these numbers for different requests, so
     * a code only has meaning together with the model that sent it. Codes 10 and 12 parse into
     * SysmsgEntity, and 11 and 13 into SysplatEntity.
     */
    public static final int GET_MSG_SYS = 10;
    public static final int GET_MSG_PLAT = 11;

    public static final int GET_SYS_ADD = 12;
    public static final int GET_PLAT_ADD = 13;


    public MessageMode(Context context) {
        super(context);

    }

    /**
     * Starts the loader before the request, because every callback below calls stopLoading.
     */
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
        if (GET_MSG_SYS == code) {
            // The anonymous TypeToken subclass keeps the generic argument, so the parser gets
            // HttpResult<SysmsgEntity> rather than a raw HttpResult.
            Type type = new TypeToken<HttpResult<SysmsgEntity>>() {
            }.getType();
            HttpResult<SysmsgEntity> result = GsonUtils.getInstance().gsonJson(response, type);
            // A null parse result or a missing listener drops the reply silently. A code outside
            // 10 to 13 matches no branch and is ignored once the loader has stopped.
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (GET_MSG_PLAT == code) {
            Type type = new TypeToken<HttpResult<SysplatEntity>>() {
            }.getType();
            HttpResult<SysplatEntity> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        } else if (GET_SYS_ADD == code) {
            Type type = new TypeToken<HttpResult<SysmsgEntity>>() {
            }.getType();
            HttpResult<SysmsgEntity> result = GsonUtils.getInstance().gsonJson(response, type);
            if (lisener != null && result != null) {
                lisener.onSuccess(result, code);
            }
        }else if (GET_PLAT_ADD == code) {
            Type type = new TypeToken<HttpResult<SysplatEntity>>() {
            }.getType();
            HttpResult<SysplatEntity> result = GsonUtils.getInstance().gsonJson(response, type);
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
