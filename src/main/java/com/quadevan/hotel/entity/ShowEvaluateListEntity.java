/*
 * Models one page of a product's reviews: resultState and msg, then DataBeanX with the review rows
 * and the page total. Each row holds the reviewer's head image and nickname, a time, the text, a
 * float score field named socore and an imgs String.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 商品评价分页列表 (auth/comment/findByGoodsId.app), 整个应答.
 */
public class ShowEvaluateListEntity {
    private String resultState;
    private String msg;
    private DataBeanX data;

    public String getResultState() {
        return resultState;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        private OtherDataBean otherData;

        public List<DataBean> getData() {
            return data;
        }

        public OtherDataBean getOtherData() {
            return otherData;
        }

        public static class DataBean {
            private String headImg;
            private String nickname;
            private String createTime;
            private String content;
            /**
             * This is a float, so a fractional score such as 4.5 is kept, and it reads 0.0 when
             * unset.
             */
            private float socore;
            /**
             * imgs is a single String, not a list.
             */
            private String imgs;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public float getSocore() {
                return socore;
            }

            public String getImgs() {
                return imgs;
            }
        }

        public static class OtherDataBean {
            /**
             * This is the page total, and it reads 0 when unset.
             */
            private int pages;

            public int getPages() {
                return pages;
            }
        }
    }
}
