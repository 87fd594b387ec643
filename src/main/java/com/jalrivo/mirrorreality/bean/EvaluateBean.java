package com.jalrivo.mirrorreality.bean;

/**
 * 评价页面
 */

public class EvaluateBean extends BaseBean {
}
