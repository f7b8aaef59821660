package com.dorvilin.quartz.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 * @Description: 查询条件: 列与比较符, 值作为参数绑定
 */
@Data
@AllArgsConstructor
public class Criterion {

    private String condition;
    private Object value;
}
