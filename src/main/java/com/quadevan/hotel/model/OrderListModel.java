/*
 * Builds the parameters for order operations and sends them with the inherited excutGet and
 * excutPost to fixed InterfaceData endpoints. The operations are listing, cancelling, confirming
 * receipt, deleting, details, reviews, buying again, payment proof and payment method. Unlike the
 * typed models, it shows no loading indicator and hands the raw response string to the listener,
 * so the caller does the parsing. The caller's code is passed through unchanged and is the only
 * way to tell replies apart.
 */
package com.quadevan.hotel.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.myapplibrary.httpclient.BaseModel;
import com.quadevan.hotel.util.SharePreUtils;
import com.quadevan.hotel.info.InterfaceData;

import java.util.HashMap;

public class OrderListModel extends BaseModel {
    public OrderListModel(Context context) {
        super(context);
    }

    /**
     * 获取订单列表
     *
     * @param code
     * @param state 订单状态，为空时不按状态筛选
     */
    public void getOrderList(int code, String state,int pageNum) {
        // The shop filter comes from the stored "sellerId" preference. When it is the default "",
        // the shopId parameter is left out rather than sent empty.
        String shopId=(String) SharePreUtils.getParam("sellerId","");

        // Both branches build the same map except for "state". A null or empty state leaves that
        // key out, so orders are not filtered by state. Pages are fixed at 10 items.
        if(TextUtils.isEmpty(state)){
            HashMap<String, String> map = new HashMap<>();
            if(!TextUtils.isEmpty(shopId))
                map.put("shopId", shopId);
            map.put("pageSize",String.valueOf(10));
            map.put("pageNum",String.valueOf(pageNum));
            excutGet(code, InterfaceData.GET_ORDER_LIST, map, null);
        }else{
            HashMap<String, String> map = new HashMap<>();
            if(!TextUtils.isEmpty(shopId))
               map.put("shopId", shopId);
            map.put("state", state);
            map.put("pageSize",String.valueOf(10));
            map.put("pageNum",String.valueOf(pageNum));
            excutGet(code, InterfaceData.GET_ORDER_LIST, map, null);
        }

    }

    /**
     * 取消订单
     *
     * @param code
     * @param orderId 订单id
     */
    public void cancelOrder(int code, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        excutPost(code, InterfaceData.CANCEL_ORDER, map, null);
    }

    /**
     * 确认收货
     *
     * @param code
     * @param orderId 订单id
     */
    public void confirmOrder(int code, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        excutPost(code, InterfaceData.CONFIRM_ORDER, map, null);
    }

    /**
     * 删除订单
     *
     * @param code
     * @param orderId 订单id
     */
    public void deleteOrder(int code, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        excutPost(code, InterfaceData.DELETE_OREDER, map, null);
    }

    /**
     * 获取订单详情
     *
     * @param code
     * @param orderId 订单id
     */
    public void getOrderInfo(int code, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        excutGet(code, InterfaceData.GET_OEDER_INFO, map, null);
    }

    /**
     * The caller builds the whole evaluation form, and the map is sent as given.
     */
    public void saveOrderEvaluate(int code, HashMap<String, String> map) {
        excutPost(code, InterfaceData.SAVE_ORDER_EVALUATE, map, null);
    }

    /**
     * 订单评价详情
     * @param code
     * @param goodsInfoId
     */
    public void showEvaluate(int code,String goodsInfoId){
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsInfoId", goodsInfoId);
        excutGet(code,InterfaceData.SHOW_EVALUATE,map,null);
    }

    /**
     * 获取商品评论列表
     * @param code
     * @param goodsId
     * @param pageNum
     */
    public void getEvaluateList(int code,String goodsId,int pageNum){
        // Uses the same fixed page size of 10 as the order list.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(10));
        excutGet(code,InterfaceData.GET_PINGLUN_LIST,map,null);
    }

    /**
     * 再次购买
     * @param code
     * @param orderId
     */
    public void addByOrderId(int code,String orderId){
        HashMap<String,String> map=new HashMap<>();
        map.put("orderId",orderId);
        excutPost(code,InterfaceData.POST_ADD_CARBYORD,map,null);
    }

    /**
     * 上传支付凭证图片
     * @param code
     * @param orderId
     * @param file
     */
    public void updataPayFile(int code,String orderId, String file){
        HashMap<String, String> map = new HashMap<>();
        // This endpoint and DO_SAVE_ORD take the order id under the key "id", while the other
        // order calls use "orderId".
        map.put("id", orderId);
        map.put("file", file);
        excutPost(code, InterfaceData.POST_ORDER_PAYFILE, map, null);
    }

    /**
     * 提交订单支付方式
     * @param code
     * @param orderId
     * @param payWay
     */
    public void payOrder(int code,String orderId, String payWay){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("payWay", payWay);
        // Logs the full payment parameters before sending them.
        Log.v("map","支付参数="+ map.toString());
        // This is the only request here that uses the three-argument excutPost, without the
        // trailing null.
        excutPost(code, InterfaceData.DO_SAVE_ORD, map);
    }

    @Override
    protected void onResponse(int code, String response) {
        // Passes the raw JSON string on, tagged with the code the caller gave the request.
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
