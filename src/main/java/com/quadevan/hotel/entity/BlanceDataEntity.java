/*
 * Holds a settlement preview: payment links, the delivery address, the goods lines, totals and
 * payment options, all with getters only. AddressInfoBean and GoodsInfoBean are nested records for
 * the address and for each goods line. No field is set anywhere in this class, and numbers and
 * flags stay as text for the caller to interpret.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 结算预览 (auth/orders/prePaymentByCar.app / prePaymentByGoods.app).
 */
public class BlanceDataEntity {
    private String aliLink;
    private String wechatQrCode;
    /**
     * A single nested address; getAddressInfo returns null whenever the field was never populated.
     */
    private AddressInfoBean addressInfo;
    private String reveiveRemark;
    /**
     * One GoodsInfoBean per goods line; the getter returns the list itself, not a copy.
     */
    private List<GoodsInfoBean> goodsInfo;
    /**
     * Amounts are kept as text, so any arithmetic needs parsing first.
     */
    private String total;
    private String disTotal;
    private String weChat;
    private String apipay;
    private String isCash;
    private String isPublic;
    private String comName;
    private String bankName;
    private String publicAccount;

    public String getAliLink() {
        return aliLink;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public String getReveiveRemark() {
        return reveiveRemark;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public String getTotal() {
        return total;
    }

    public String getDisTotal() {
        return disTotal;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getApipay() {
        return apipay;
    }

    public String getIsCash() {
        return isCash;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getComName() {
        return comName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPublicAccount() {
        return publicAccount;
    }

    public static class AddressInfoBean {
        private String addressId;
        private String userName;
        private String phone;
        private String area;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * One goods line; price, num and discount are strings, like the totals above.
     */
    public static class GoodsInfoBean {
        private String img;
        private String goodsName;
        private String spec;
        private String price;
        private String num;
        private String isDiscount;
        private String discount;

        public String getImg() {
            return img;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
