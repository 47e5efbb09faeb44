package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 首页 (auth/index/getIndex).
 */
public class HomeEntity {
    private List<BannerBean> banner;
    private List<TypesBean> types;
    private List<NoticeBean> notice;
    private String activityEndTime;
    private List<SeckillGoodsBean> seckillGoods;
    private List<PromotionGoodsBean> promotionGoods;
    private List<BrandActivityBean> brandActivity;
    private List<OtherActivityBean> otherActivity;
    private List<GoodsListEntity.DataBean> goods;
    private int messageNum;
    private int noticeNum;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public List<SeckillGoodsBean> getSeckillGoods() {
        return seckillGoods;
    }

    public void setSeckillGoods(List<SeckillGoodsBean> seckillGoods) {
        this.seckillGoods = seckillGoods;
    }

    public List<PromotionGoodsBean> getPromotionGoods() {
        return promotionGoods;
    }

    public void setPromotionGoods(List<PromotionGoodsBean> promotionGoods) {
        this.promotionGoods = promotionGoods;
    }

    public List<BrandActivityBean> getBrandActivity() {
        return brandActivity;
    }

    public void setBrandActivity(List<BrandActivityBean> brandActivity) {
        this.brandActivity = brandActivity;
    }

    public List<OtherActivityBean> getOtherActivity() {
        return otherActivity;
    }

    public void setOtherActivity(List<OtherActivityBean> otherActivity) {
        this.otherActivity = otherActivity;
    }

    public List<GoodsListEntity.DataBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListEntity.DataBean> goods) {
        this.goods = goods;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public static class BannerBean {
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class TypesBean {
        private String id;
        private String icon;
        private String dataName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }
    }

    public static class NoticeBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class SeckillGoodsBean {
        private String id;
        private String firstImg;
        private String goodsName;
        private String num;
        private String price;
        private String promotePrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public void setFirstImg(String firstImg) {
            this.firstImg = firstImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(String promotePrice) {
            this.promotePrice = promotePrice;
        }
    }

    public static class PromotionGoodsBean {
        private String id;
        private String firstImg;
        private String goodsName;
        private String price;
        private String promotePrice;
        private String comNum;
        private String sales;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public void setFirstImg(String firstImg) {
            this.firstImg = firstImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(String promotePrice) {
            this.promotePrice = promotePrice;
        }

        public String getComNum() {
            return comNum;
        }

        public void setComNum(String comNum) {
            this.comNum = comNum;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }

    public static class BrandActivityBean {
        private String id;
        private String name;
        private String imgs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }
    }

    public static class OtherActivityBean {
        private String activityName;
        private List<ModeListBean> modeList;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public List<ModeListBean> getModeList() {
            return modeList;
        }

        public void setModeList(List<ModeListBean> modeList) {
            this.modeList = modeList;
        }

        public static class ModeListBean {
            private String modeNum;
            private List<ChildrenBean> children;

            public String getModeNum() {
                return modeNum;
            }

            public void setModeNum(String modeNum) {
                this.modeNum = modeNum;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean {
                private String id;
                private String img;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
