/*
 * Request parameters for clearing job run records. The clearAll flag and id pick all records or
 * one job's records, and the other fields narrow a conditional clear.
 */
package com.dorvilin.quartz.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class JobDetailVo {

    @ApiModelProperty("Job运行明细编号")
    private Integer id;
    @ApiModelProperty("清空重置 true + id为空 清空全部；true + id不为空清空指定任务运行明细；false 条件清空")
    private boolean clearAll;
    @ApiModelProperty("清空指定时间之前的运行明细")
    private Date clearTime;
    @ApiModelProperty("指定天前的运行明细")
    private Integer day;
    @ApiModelProperty("删除指定类型 0 成功 1 失败")
    private String executeState;
}
