package com.ysscale.mybatis.util;

import com.github.pagehelper.PageInfo;
import com.ysscale.framework.model.page.Page;
import com.ysscale.framework.utils.JSONUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class PackageMySQLPageInfo {

    /** PageHelper 查询结果转为分页对象 */
    public static <T> Page<T> packageInfo(List<T> list) {
        return page(list, list);
    }

    /** 同上, 每行按属性名转换为 clazz */
    public static <T> Page<T> packageInfo(List<?> list, Class<T> clazz) {
        return page(list, list.stream().map(row -> JSONUtils.beanToBean(row, clazz)).collect(Collectors.toList()));
    }

    private static <T> Page<T> page(List<?> result, List<T> rows) {
        Page<T> page = new Page<>();
        page.setTotal(new PageInfo<>(result).getTotal());
        page.setList(rows);
        return page;
    }
}
