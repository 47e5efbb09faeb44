package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 结算预览 (auth/orders/prePaymentByCar.app / prePaymentByGoods.app).
 */
public class BlanceDataEntity {
    private String aliLink;
    private String wechatQrCode;
    private AddressInfoBean addressInfo;
    private String reveiveRemark;
    private List<GoodsInfoBean> goodsInfo;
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

    public void setAliLink(String aliLink) {
        this.aliLink = aliLink;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public void setWechatQrCode(String wechatQrCode) {
        this.wechatQrCode = wechatQrCode;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getReveiveRemark() {
        return reveiveRemark;
    }

    public void setReveiveRemark(String reveiveRemark) {
        this.reveiveRemark = reveiveRemark;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDisTotal() {
        return disTotal;
    }

    public void setDisTotal(String disTotal) {
        this.disTotal = disTotal;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getApipay() {
        return apipay;
    }

    public void setApipay(String apipay) {
        this.apipay = apipay;
    }

    public String getIsCash() {
        return isCash;
    }

    public void setIsCash(String isCash) {
        this.isCash = isCash;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPublicAccount() {
        return publicAccount;
    }

    public void setPublicAccount(String publicAccount) {
        this.publicAccount = publicAccount;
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

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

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

        public void setImg(String img) {
            this.img = img;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
