/*
 * Models one brand's cars as a three-level tree: result holds named groups, each group's carlist
 * holds cars, and each car's list holds its models. Only the innermost ListBean implements
 * Serializable, so a car's models can be passed on their own, but the outer levels cannot be
 * serialized.
 */
package com.android.x007_12.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One brand's car list: groups, their cars, and each car's models.
 */
public class CarDetailsBean {
    private List<ResultBean> result;

    /**
     * Returns the list the bean holds rather than a copy, so changes made through it alter this
     * bean.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private List<CarlistBean> carlist;

        public String getName() {
            return name;
        }

        public List<CarlistBean> getCarlist() {
            return carlist;
        }

        public static class CarlistBean {
            private String name;
            private String fullname;
            /**
             * This sale state belongs to the whole car; each ListBean model carries its own.
             */
            private String salestate;
            private String logo;
            /**
             * Putting this list in an Intent extra needs the list object itself to be
             * Serializable, such as an ArrayList, in addition to its ListBean elements.
             */
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public String getFullname() {
                return fullname;
            }

            public String getSalestate() {
                return salestate;
            }

            public String getLogo() {
                return logo;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Serializable, as a car's models travel in an intent extra.
             */
            public static class ListBean implements Serializable {
                private String name;
                private String productionstate;
                private String salestate;
                private String yeartype;
                private String sizetype;
                /**
                 * Held as a String, so any sorting on it compares text, not amounts.
                 */
                private String price;
                private String logo;

                public String getName() {
                    return name;
                }

                public String getProductionstate() {
                    return productionstate;
                }

                public String getSalestate() {
                    return salestate;
                }

                public String getYeartype() {
                    return yeartype;
                }

                public String getSizetype() {
                    return sizetype;
                }

                public String getPrice() {
                    return price;
                }

                public String getLogo() {
                    return logo;
                }
            }
        }
    }
}
