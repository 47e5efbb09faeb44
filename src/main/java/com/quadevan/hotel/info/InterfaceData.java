/*
 * Turns the server base address into full endpoint URLs, one constant per call, which the model
 * classes pass to their get and post helpers. Each value is SERVERIP followed by a relative path;
 * for example, DO_LOGIN becomes the base plus login.app. SERVERIP comes from a system property
 * rather than a literal, so these strings are built when InterfaceData is first initialised and
 * are not inlined at compile time.
 */
package com.quadevan.hotel.info;

/**
 * 接口说明
 */
public class InterfaceData {

    /**
     * Paths have no leading slash because SERVERIP is expected to end with one; adding a slash
     * here would produce a double slash.
     */
    public static final String DO_LOGIN = Constants.SERVERIP+"login.app";//登录接口
    public static final String GET_VERIFCODE = Constants.SERVERIP+"getMsgCode.app";//获取验证码
    public static final String DO_REG = Constants.SERVERIP+"registerApply/saveEntity.app";//注册
    public static final String GET_SYSTEM_CODE = Constants.SERVERIP+"code/findCodeByKey.app";//协议==
    public static final String GET_USER_INFO = Constants.SERVERIP+"auth/getLoginInfo.app";//获取-用户资料
    public static final String SAVE_USER_INFO = Constants.SERVERIP+"auth/user/updateInfo.app";//保存用户资料
    /**
     * Unlike most entries, this path has no .app suffix; paths are sent exactly as written, so
     * each must match the server route character for character.
     */
    public static final String GET_CITY_INFO = Constants.SERVERIP+"commonApi/getRegion";//获取省市区地区
    public static final String GET_SHOPCAR_LIST = Constants.SERVERIP+"auth/shoppingCar/getGoodsList.app";//获取购物车列表==
    public static final String DO_DEL_SHOPCAR = Constants.SERVERIP+"auth/shoppingCar/deleteEntity.app";//删除购物车商品==
    public static final String DO_UPDATA_SHOPCAR = Constants.SERVERIP+"auth/shoppingCar/updateGoodsNum.app";//修改购物车数量
    public static final String GET_SELLER_LIST = Constants.SERVERIP+"auth/shop/queryAllShop";//获取商家列表
    public static final String GET_SHOP_PHONE = Constants.SERVERIP+"auth/shop/findShopInfo.app";//获取商家电话
    public static final String DO_ADD_SHOPCAR = Constants.SERVERIP+"auth/shoppingCar/saveEntity.app";//添加购物车
    public static final String DO_ADD_ADDRESS = Constants.SERVERIP+"auth/receiveAddress/saveEntity.app";//保存收货地址
    public static final String GET_SEARCH_ADDRESS = Constants.SERVERIP+"auth/receiveAddress/findList.app";//获取收货地址列表
    public static final String DO_SET_ADDRESSDEF = Constants.SERVERIP+"auth/receiveAddress/setDefault.app";//设置默认地址
    /**
     * The getIndex, newFindAllType, newFindAllTypeOne and newFindAllTypeTwo paths also have no
     * .app suffix, as does file/uploadFile below.
     */
    public static final String GET_HOME_INFO = Constants.SERVERIP+"auth/index/getIndex";//获取底部首页数据 ==
    public static final String GET_ALL_TYPES = Constants.SERVERIP+"auth/index/newFindAllType";//一级分类栏目 ==
    /**
     * ClassifMode's request codes of the same names parse GET_TYPES_ONE as a list of ClassifEntity
     * but GET_TYPES_TWO as a list of ClassifEntity.ChildrenBeanX, so the two replies have
     * different shapes.
     */
    public static final String GET_TYPES_ONE = Constants.SERVERIP+"auth/index/newFindAllTypeOne";//一级栏目下第一个子栏目==
    public static final String GET_TYPES_TWO = Constants.SERVERIP+"auth/index/newFindAllTypeTwo";//一级栏目下第二个子栏目==
    public static final String GET_GOODS_LIST = Constants.SERVERIP+"auth/goods/findListByInfo.app";//获取商品列表==
    public static final String GET_HOME_SERCH = Constants.SERVERIP+"auth/goods/indexSerch.app";//首页搜索
    public static final String GET_GOODS_DETAILS = Constants.SERVERIP+"auth/goods/findById.app";//获取商品详情==
    public static final String GET_BANNER_DETAILS = Constants.SERVERIP+"auth/banner/findByIdApp.app";//获取bannner详情
    public static final String GET_NOTICE_DETAILS = Constants.SERVERIP+"auth/notict/findById.app";//获取公告详情
    public static final String DO_GOODS_COLL = Constants.SERVERIP+"auth/collection/saveOrCancel.app";//收藏或取消商品
    /**
     * CollectionModel requests this with pageNum and pageSize parameters, with pageSize fixed at
     * 10.
     */
    public static final String GET_COLLECT_LIST = Constants.SERVERIP+"auth/collection/findByUser.app";//收藏列表
    /**
     * GoodsMode parses the replies for its GET_BLANCE_BYSING and GET_BLANCE_BYCAR codes into the
     * same BlanceDataEntity, so direct purchase and cart checkout share one result type.
     */
    public static final String GET_BLANCE_BYSING = Constants.SERVERIP+"auth/orders/prePaymentByGoods.app";//直接购买提交订单
    public static final String GET_BLANCE_BYCAR = Constants.SERVERIP+"auth/orders/prePaymentByCar.app";//购物车结算
    public static final String DO_SAVE_ORD = Constants.SERVERIP+"auth/orders/saveEntity.app";//保存生成==
    public static final String GET_TIME = Constants.SERVERIP+"getSysTimestamp.app";//获取时间
    public static final String POST_ORDER_PAYFILE = Constants.SERVERIP+"auth/orders/updatePayFile.app";//支付凭证上传
    public static final String GET_ORDER_LIST = Constants.SERVERIP+"auth/orders/findListApp.app";//获取订单列表
    public static final String GET_OEDER_INFO = Constants.SERVERIP+"auth/orders/findOrderInfo.app";//订单详情
    public static final String CANCEL_ORDER = Constants.SERVERIP+"auth/orders/cancelOrder.app";//取消订单
    public static final String CONFIRM_ORDER = Constants.SERVERIP+"auth/orders/sureGetGoods.app";//确认收货
    public static final String DELETE_OREDER = Constants.SERVERIP+"auth/orders/deleteEntity.app";//删除订单
    public static final String SHOW_EVALUATE = Constants.SERVERIP+"auth/comment/findByOrderGoodsId.app";//评论展示
    public static final String SAVE_ORDER_EVALUATE = Constants.SERVERIP+"auth/comment/commentOrders.app";//保存评论
    public static final String GET_MSG_SYS = Constants.SERVERIP+"auth/message/findByUser.app";//信息－系统消息
    public static final String GET_PINGLUN_LIST = Constants.SERVERIP+"auth/comment/findByGoodsId.app";//获取评论列表
    public static final String GET_ORD_NUM = Constants.SERVERIP+"auth/orders/countGroupState.app";//获取订单状态数量
    public static final String GET_MSG_PLAT = Constants.SERVERIP+"auth/notict/findList.app";//获取平台公告列表
    public static final String POST_UPLOAD_IMG = Constants.SERVERIP+"file/uploadFile";//上传图像
    public static final String POST_ADD_CARBYORD = Constants.SERVERIP+"auth/shoppingCar/addByOrderId.app";//历史订单再购买
}
