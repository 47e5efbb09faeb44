/*
 * Gathers what the home reply carries into one object: banners, category shortcuts, notices,
 * seckill and promotion goods, brand and other activity blocks, a goods list and two counters.
 * Each block has its own small bean holding only that block's fields. The goods list reuses
 * GoodsListEntity.DataBean, so its rows have the same shape as the paged goods list. goods is the
 * only field with a setter, so it is the only part a caller can replace after the object is built.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 首页 (auth/index/getIndex).
 */
public class HomeEntity {
    private List<BannerBean> banner;
    private List<TypesBean> types;
    private List<NoticeBean> notice;
    /**
     * activityEndTime is a String here, unlike the long endTime in GoodsDetailsEntity, so callers
     * must parse it before timing anything.
     */
    private String activityEndTime;
    private List<SeckillGoodsBean> seckillGoods;
    private List<PromotionGoodsBean> promotionGoods;
    private List<BrandActivityBean> brandActivity;
    private List<OtherActivityBean> otherActivity;
    /**
     * This shares GoodsListEntity.DataBean, so the same row-handling code can serve both, and the
     * setter below lets a caller swap in a different list.
     */
    private List<GoodsListEntity.DataBean> goods;
    /**
     * messageNum and noticeNum are ints and read 0 when unset, which is the same as having none.
     */
    private int messageNum;
    private int noticeNum;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<TypesBean> getTypes() {
        return types;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public List<SeckillGoodsBean> getSeckillGoods() {
        return seckillGoods;
    }

    public List<PromotionGoodsBean> getPromotionGoods() {
        return promotionGoods;
    }

    public List<BrandActivityBean> getBrandActivity() {
        return brandActivity;
    }

    public List<OtherActivityBean> getOtherActivity() {
        return otherActivity;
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

    public int getNoticeNum() {
        return noticeNum;
    }

    public static class BannerBean {
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Holds the id, icon and name of one category shortcut, the same three fields that the leaves
     * in ClassifEntity carry.
     */
    public static class TypesBean {
        private String id;
        private String icon;
        private String dataName;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getDataName() {
            return dataName;
        }
    }

    public static class NoticeBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class SeckillGoodsBean {
        private String id;
        private String firstImg;
        private String goodsName;
        /**
         * num is a String, like the price fields, so any arithmetic on it needs parsing first.
         */
        private String num;
        private String price;
        private String promotePrice;

        public String getId() {
            return id;
        }

        public String getFirstImg() {
            return firstImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getPromotePrice() {
            return promotePrice;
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

        public String getFirstImg() {
            return firstImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public String getComNum() {
            return comNum;
        }

        public String getSales() {
            return sales;
        }
    }

    public static class BrandActivityBean {
        private String id;
        private String name;
        /**
         * imgs is a single String, not a list.
         */
        private String imgs;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }
    }

    /**
     * This block nests three levels deep: each activity has a list of modes, and each mode has a
     * list of image children.
     */
    public static class OtherActivityBean {
        private String activityName;
        private List<ModeListBean> modeList;

        public String getActivityName() {
            return activityName;
        }

        public List<ModeListBean> getModeList() {
            return modeList;
        }

        public static class ModeListBean {
            /**
             * modeNum is a String, so comparing modes means comparing text.
             */
            private String modeNum;
            private List<ChildrenBean> children;

            public String getModeNum() {
                return modeNum;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private String id;
                private String img;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
