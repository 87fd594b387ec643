/*
 * Declares an empty subclass of BaseBean, so it carries only what BaseBean defines.
 */
package com.jalrivo.mirrorreality.ModuleTopic.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

public class TopicSecCommentBean extends BaseBean {
}
