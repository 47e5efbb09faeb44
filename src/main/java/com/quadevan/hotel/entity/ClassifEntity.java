package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 三级分类 (auth/index/newFindAllType*).
 */
public class ClassifEntity {
    private String id;
    private String dataName;
    private String remarks;
    private List<ChildrenBeanX> childrenList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<ChildrenBeanX> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<ChildrenBeanX> childrenList) {
        this.childrenList = childrenList;
    }

    public static class ChildrenBeanX {
        private String id;
        private String dataName;
        private List<ChildrenBean> childrenBaseDataList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public List<ChildrenBean> getChildrenBaseDataList() {
            return childrenBaseDataList;
        }

        public void setChildrenBaseDataList(List<ChildrenBean> childrenBaseDataList) {
            this.childrenBaseDataList = childrenBaseDataList;
        }

        public static class ChildrenBean {
            private String id;
            private String dataName;
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDataName() {
                return dataName;
            }

            public void setDataName(String dataName) {
                this.dataName = dataName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
