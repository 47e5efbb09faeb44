/*
 * Holds one product's detail: text fields, image and video fields, prices, stock, service badges
 * (ServeBean), a list of Sku items from the sku library, one preview comment (CommentBean) with
 * its count, and a collection flag. Every field is read through getters only. The nested beans
 * hold the name, icon and remarks of a badge, or one reviewer's head image, nickname, text and
 * images.
 */
package com.quadevan.hotel.entity;

import com.wuhenzhizao.sku.bean.Sku;
import java.util.List;

/**
 * 商品详情 (auth/goods/findById.app).
 */
public class GoodsDetailsEntity {
    private String id;
    private String goodsName;
    private String content;
    private String imgs;
    private String firstImg;
    private String video;
    /**
     * endTime is a long, unlike the String times elsewhere in this package, and it stays 0 when
     * unset.
     */
    private long endTime;
    private String price;
    private String priceRange;
    private String promotePrice;
    /**
     * stockQuantity is an int, so when it is unset it reads 0, the same as an empty stock.
     */
    private int stockQuantity;
    private String regionDescribe;
    private List<ServeBean> serve;
    /**
     * isSpec, like isCollection, is a String rather than a boolean, so callers compare text
     * values.
     */
    private String isSpec;
    private String nature;
    private List<Sku> skus;
    /**
     * This holds one comment, not a list, and comNum carries the total count separately.
     */
    private CommentBean comment;
    private String comNum;
    private String isCollection;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public String getVideo() {
        return video;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getPromotePrice() {
        return promotePrice;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public String getRegionDescribe() {
        return regionDescribe;
    }

    public List<ServeBean> getServe() {
        return serve;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public String getNature() {
        return nature;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public CommentBean getComment() {
        return comment;
    }

    public String getComNum() {
        return comNum;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public static class ServeBean {
        private String name;
        private String icon;
        private String remarks;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    public static class CommentBean {
        private String headImg;
        private String nickname;
        private String content;
        private String imgs;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
