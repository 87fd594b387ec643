/*
 * Turns server JSON responses into bean objects for callers. Most methods follow the same path:
 * parse the whole string into a JSONObject, read the integer "code" and the "message", throw them
 * as a CodeNotZeroException when code is not 0, then map "data" (or a field inside it) onto the
 * requested class or list. Input that fastjson cannot parse at the first step becomes code 911
 * with the TAG message. Callers therefore see both server-side errors and malformed input through
 * the one exception type.
 */
package com.jalrivo.mirrorreality.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrivo.mirrorreality.bean.Bean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.StringCommonBean;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;

import java.io.Serializable;
import java.util.List;

public class JsonCommon {
    /**
     * Message attached to every exception raised for unparsable input; PaseTBean repeats the same
     * text as a literal.
     */
    public static final String TAG = "网络错误";

    /**
     * 获取CommonBean类
     */
    public static CommonBean paseCommonBean(String jsonstr) throws CodeNotZeroException {
        try {
            // No code check happens here, so the whole response is mapped onto CommonBean as it
            // stands; any parse error becomes code 911.
            return JSON.parseObject(jsonstr, CommonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }
    }

    /**
     * 获取String类
     */
    public static StringCommonBean paseStringCommonBean(String jsonstr) throws CodeNotZeroException {
        try {
            return JSON.parseObject(jsonstr, StringCommonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }
    }


    /**
     * 获得单列T对象
     *
     * @param <T>     继承自Bean
     * @return T
     * @throws CodeNotZeroException
     */
    public static <T extends Bean> T PaseTBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }

        // Code 0 is the only success value. For example, code 401 with message "x" throws
        // CodeNotZeroException(401, "x") before data is read.
        int code = jo.getInteger("code");
        String msg = jo.getString("message");
        if (code != 0) {
            throw new CodeNotZeroException(code, msg);
        }
        try {
            // data is read back as text and parsed a second time into clazz; a failure there also
            // becomes code 911.
            return JSON.parseObject(jo.getString("data"), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, "网络错误");
        }
    }


    /**
     * 获得data中以类名为键的T对象
     *
     * @param <T>     继承自Bean
     * @return T
     * @throws CodeNotZeroException
     */
    public static <T extends Bean> T PaseContainTBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }

        int code = jo.getInteger("code");
        String msg = jo.getString("message");
        if (code != 0) {
            throw new CodeNotZeroException(code, msg);
        }
        try {
            // Expects data to be an object keyed by the class's simple name; for a class named
            // UserBean, {"code":0,"data":{"UserBean":{...}}} yields the inner object. A response
            // with no data object ends in code 911.
            return JSON.parseObject(jo.getJSONObject("data").getString(clazz.getSimpleName()), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }
    }

    /**
     * 获得下单成功后包含T信息的对象
     *
     * @param <T>     继承自Bean
     * @return T
     * @throws CodeNotZeroException
     */
    public static <T extends Bean> T PaseOrderTBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }

        int code = jo.getInteger("code");
        String msg = jo.getString("message");
        // Unlike the other methods, a nonzero code can still carry data: when data is neither null
        // nor empty, it is parsed into clazz and attached to the exception, so the caller can read
        // that object from it.
        if (code == 0) {
            try {
                return JSON.parseObject(jo.getString("data"), clazz);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    throw new CodeNotZeroException(911, TAG);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw new CodeNotZeroException(911, TAG);
                }
            }
        } else {
            String data = jo.getString("data");
            if (!TextUtils.isEmpty(data)) {
                throw new CodeNotZeroException(code, msg, JSON.parseObject(jo.getString("data"), clazz));
            }
            throw new CodeNotZeroException(code, msg);
        }
    }

    /**
     * 获得T对象列表
     *
     * @param <T>     继承自Serializable
     * @return List<T>
     * @throws CodeNotZeroException
     */
    public static <T extends Serializable> List<T> PaseTArrayBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }
        int code = jo.getInteger("code");
        String msg = jo.getString("message");
        if (code != 0) {
            throw new CodeNotZeroException(code, msg);
        }
        // data must be a JSON array of clazz items. This parse sits outside any try block, so its
        // errors reach the caller as fastjson's own runtime exception rather than as code 911.
        return JSON.parseArray(jo.getString("data"), clazz);
    }

    /**
     * 分页器分析
     *
     * @throws CodeNotZeroException
     */
    public static <T extends Bean> PagingBean PasePagingBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }
        int code = jo.getInteger("code");
        String msg = jo.getString("message");
        if (code != 0) {
            throw new CodeNotZeroException(code, msg);
        }
        JSONObject data = jo.getJSONObject("data");
        PagingBean pagingBean = new PagingBean<T>();
        // data holds content (an array of clazz), totalSize and pageIndex; getIntValue gives 0
        // when pageIndex is absent.
        pagingBean.content = JSON.parseArray(data.getString("content"), clazz);
        pagingBean.totalSize = data.getInteger("totalSize");
        pagingBean.pageIndex = data.getIntValue("pageIndex");
        return pagingBean;
    }

    /**
     * 获取包含records的列表对象
     *
     * @param <T>     继承自Bean
     * @return List<T>
     * @throws CodeNotZeroException
     */
    public static <T extends Bean> List<T> PaseRecordsTArrayBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }

        int code = jo.getInteger("code");
        String msg = jo.getString("message");
        if (code != 0) {
            throw new CodeNotZeroException(code, msg);
        }
        // The list sits one level down, under data.records, as in
        // {"code":0,"data":{"records":[...]}}.
        return JSON.parseArray(jo.getJSONObject("data").getString("records"), clazz);
    }

    /**
     * 获取包含records的列表对象 请求数据部分
     *
     * @param <T>     继承自Bean
     * @return List<T>
     * @throws CodeNotZeroException
     */
    public static <T extends Bean> List<T> PaseInsideRecordsTArrayBean(String jsonStr, Class<T> clazz) throws CodeNotZeroException {
        JSONObject jo;
        try {
            jo = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CodeNotZeroException(911, TAG);
        }
        // Here the input is already the data part, so records is read from the top level and no
        // code check happens.
        return JSON.parseArray(jo.getString("records"), clazz);
    }
}
