package com.jalrivo.mirrorreality.pay.base;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.io.Serializable;

/**
 * <p>
 * Base类
 */

public class BasePayBean extends BaseBean implements Serializable {
}
