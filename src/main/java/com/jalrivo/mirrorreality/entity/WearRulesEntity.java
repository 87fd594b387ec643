/*
 * Holds a user's shape and style results with the item types suggested for four kinds of clothing:
 * jackets, pants, overskirts and dresses. The outer class wraps one DataBean in data; DataBean
 * keeps the customer's picture and nickname, the shape and style names, and one list per kind. The
 * four element types are separate classes with the same two fields, so an element of one list
 * cannot go into another without copying its fields across.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A user's shape and style with the recommended single items of each kind.
 */
public class WearRulesEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String customerImg;
        private String customerNickName;
        private String shapeName;
        private String styleName;
        /**
         * Each list setter keeps the list it receives, so a null or empty list stays as given; a
         * screen showing all four kinds must handle those cases for each list on its own.
         */
        private List<JacketListBean> jacketList;
        private List<PantsListBean> pantsList;
        private List<OverskirtListBean> overskirtList;
        private List<DressListBean> dressList;

        public String getCustomerImg() {
            return customerImg;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }

        public String getCustomerNickName() {
            return customerNickName;
        }

        public void setCustomerNickName(String customerNickName) {
            this.customerNickName = customerNickName;
        }

        public String getShapeName() {
            return shapeName;
        }

        public void setShapeName(String shapeName) {
            this.shapeName = shapeName;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public List<JacketListBean> getJacketList() {
            return jacketList;
        }

        public void setJacketList(List<JacketListBean> jacketList) {
            this.jacketList = jacketList;
        }

        public List<PantsListBean> getPantsList() {
            return pantsList;
        }

        public void setPantsList(List<PantsListBean> pantsList) {
            this.pantsList = pantsList;
        }

        public List<OverskirtListBean> getOverskirtList() {
            return overskirtList;
        }

        public void setOverskirtList(List<OverskirtListBean> overskirtList) {
            this.overskirtList = overskirtList;
        }

        public List<DressListBean> getDressList() {
            return dressList;
        }

        public void setDressList(List<DressListBean> dressList) {
            this.dressList = dressList;
        }

        /**
         * JacketListBean, PantsListBean, OverskirtListBean and DressListBean share no base type,
         * so code reading typeId and typeName from more than one list needs a branch per class or
         * a copy into one shape.
         */
        public static class JacketListBean {

            /**
             * typeId is an int and reads 0 when never set, while typeName is null then, so an
             * unset entry shows as id 0 with no name.
             */
            private int typeId;
            private String typeName;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * Declares its own copy of the two fields; a change to JacketListBean is not carried here.
         */
        public static class PantsListBean {

            private int typeId;
            private String typeName;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * Same two fields as the other kinds, declared again, so an edit to one class must be
         * repeated in each.
         */
        public static class OverskirtListBean {

            private int typeId;
            private String typeName;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        /**
         * Like the other three kinds, it holds typeId and typeName with no checks; any id, 0 or
         * negative included, is stored as given.
         */
        public static class DressListBean {

            private int typeId;
            private String typeName;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
