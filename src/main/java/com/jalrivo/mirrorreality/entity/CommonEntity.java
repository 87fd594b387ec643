package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * 通用数据的Entity
 */
public class CommonEntity extends BaseBean {

}
