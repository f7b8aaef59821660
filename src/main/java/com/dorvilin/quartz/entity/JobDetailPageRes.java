/*
 * Serializable response row for one job execution record. It carries the run's start and end
 * times, its outcome state and a remark.
 */
package com.dorvilin.quartz.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class JobDetailPageRes implements Serializable {

    /**
     * Both timestamps serialize to JSON as yyyy-MM-dd HH:mm:ss strings in GMT+8, not as epoch
     * numbers.
     */
    @ApiModelProperty("job执行开始时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date executeStarttime;
    @ApiModelProperty("job执行结束时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date executeEndtime;
    @ApiModelProperty("执行状态:0成功 1 失败")
    private String executeState;
    @ApiModelProperty("执行备注")
    private String executeRemark;
}
