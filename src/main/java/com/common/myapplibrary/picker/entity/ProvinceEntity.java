package com.common.myapplibrary.picker.entity;

import java.util.List;

/**
 * A province with its cities and their districts (Gson bean). The server's getRegion reply nests them in
 * "children", the asset province_data.json in "citylist" / "arealist"; getPickerViewText() is the name.
 */
public class ProvinceEntity {

    private String id;
    private String name;
    private List<Citys> children;
    private List<Citys> citylist;

    public String getId() {
        return id;
    }

    public String getPickerViewText() {
        return name;
    }

    public List<Citys> getChildren() {
        return children;
    }

    public List<Citys> getCitylist() {
        return citylist;
    }

    public static class Citys {

        private String id;
        private String name;
        private List<Areas> children;
        private List<Areas> arealist;

        public String getId() {
            return id;
        }

        public String getPickerViewText() {
            return name;
        }

        public List<Areas> getChildren() {
            return children;
        }

        public List<Areas> getArealist() {
            return arealist;
        }

        public static class Areas {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getPickerViewText() {
                return name;
            }
        }
    }
}
