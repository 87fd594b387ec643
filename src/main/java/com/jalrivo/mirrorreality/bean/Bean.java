/*
 * Common serializable base that the bean classes extend, with serialVersionUID fixed at 1.
 */
package com.jalrivo.mirrorreality.bean;

import java.io.Serializable;

/**
 * 所有对象实体类的基类
 */
public class Bean implements Serializable {
	private static final long serialVersionUID = 1L;
}
