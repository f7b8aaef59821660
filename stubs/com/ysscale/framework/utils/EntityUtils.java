package com.ysscale.framework.utils;

import com.ysscale.framework.em.DataStateEnum;

import java.util.Date;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class EntityUtils {

    /** 新建: 状态正常, 创建时间当前 */
    public static void init(Object entity) {
        set(entity, "state", DataStateEnum.NORMAL.getState());
        set(entity, "createTime", new Date());
    }

    /** 更新: 更新时间当前 */
    public static void initUpdate(Object entity) {
        set(entity, "updateTime", new Date());
    }

    private static void set(Object entity, String property, Object value) {
        BeanWrapper wrapper = new BeanWrapperImpl(entity);
        if (wrapper.isWritableProperty(property)) {
            wrapper.setPropertyValue(property, value);
        }
    }
}
