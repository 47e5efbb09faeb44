/*
 * Posts a caller-built user-info form to the SAVE_USER_INFO endpoint. It passes the raw response,
 * error or no-network event straight to the listener, with no loading indicator.
 */
package com.quadevan.hotel.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;

import java.util.HashMap;
import com.quadevan.hotel.info.InterfaceData;

public class UploadTextModel extends BaseModel {
    public UploadTextModel(Context context) {
        super(context);

    }

    /**
     * The map is sent as given, so the caller chooses every field name.
     */
    public void uploadUserInfo(int code, HashMap<String, String> map) {
        excutPost(code, InterfaceData.SAVE_USER_INFO, map, null);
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
