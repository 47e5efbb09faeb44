/*
 * Requests a page of favourited goods and passes the raw reply string to the listener, with no
 * parsing and no loading indicator.
 */
package com.quadevan.hotel.model;

import android.content.Context;

import com.common.myapplibrary.httpclient.BaseModel;
import com.quadevan.hotel.info.InterfaceData;

import java.util.HashMap;

public class CollectionModel extends BaseModel {


    public CollectionModel(Context context) {
        super(context);
    }


    public void getCollectList(int what, int pageIndex) {//获取商品收藏列表
        HashMap<String, String> mapPar = new HashMap<>();
        // pageIndex is sent unchanged as pageNum, and the page size is fixed at 10.
        mapPar.put("pageNum", String.valueOf(pageIndex));
        mapPar.put("pageSize", String.valueOf(10));
        String url = InterfaceData.GET_COLLECT_LIST;
        excutGet(what, url, mapPar, null);
    }


    @Override
    protected void onResponse(int what, String string) {
        // The listener receives the unparsed string, so decoding is left to the caller.
        lisener.onSuccess(string, what);

    }

    @Override
    protected void onFailure(int what, Exception error) {
        lisener.onError(error, what);

    }

    @Override
    protected void onNotnet() {
        lisener.onNet();

    }
}
