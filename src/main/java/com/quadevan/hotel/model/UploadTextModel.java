package com.quadevan.hotel.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;

import java.util.HashMap;

public class UploadTextModel extends BaseModel {
    public UploadTextModel(Context context) {
        super(context);

    }

    public void uploadUserInfo(int code, HashMap<String, String> map) {
        excutPost(code, "http://203.0.113.10:8080/yijie/auth/user/updateInfo.app", map, null);
    }

    @Override
    protected void onResponse(int code, String response) {
        lisener.onSuccess(response, code);

    }

    @Override
    protected void onFailure(int code, Exception ex) {
        lisener.onError(ex, code);

    }

    @Override
    protected void onNotnet() {
        lisener.onNet();

    }
}
