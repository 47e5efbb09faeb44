/*
 * Holds a three-level category tree. Each top entry has an id, a name, remarks and a list of
 * ChildrenBeanX groups, and each group holds ChildrenBean leaves with an id, a name and an icon.
 * Every class here has only getters, so callers can read the tree but cannot change it.
 */
package com.quadevan.hotel.entity;

import java.util.List;

/**
 * 三级分类 (auth/index/newFindAllType*).
 */
public class ClassifEntity {
    private String id;
    private String dataName;
    private String remarks;
    /**
     * This stays null unless it is set, so callers should check it before iterating.
     */
    private List<ChildrenBeanX> childrenList;

    public String getId() {
        return id;
    }

    public String getDataName() {
        return dataName;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<ChildrenBeanX> getChildrenList() {
        return childrenList;
    }

    public static class ChildrenBeanX {
        private String dataName;
        private List<ChildrenBean> childrenBaseDataList;

        public String getDataName() {
            return dataName;
        }

        public List<ChildrenBean> getChildrenBaseDataList() {
            return childrenBaseDataList;
        }

        public static class ChildrenBean {
            private String id;
            private String dataName;
            private String icon;

            public String getId() {
                return id;
            }

            public String getDataName() {
                return dataName;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
