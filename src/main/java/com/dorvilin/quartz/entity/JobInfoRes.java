/*
 * Job data returned to API clients, as a serializable view of a job row with Lombok accessors and
 * a Swagger description on each field. Both dates are written to JSON as "yyyy-MM-dd HH:mm:ss"
 * strings in GMT+8, which is why the getJob test expects createTime to be a string.
 */
package com.dorvilin.quartz.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class JobInfoRes implements Serializable {

    @ApiModelProperty(value = "任务标识号", name = "id")
    private Integer id;
    @ApiModelProperty(value = "描述任务", name = "jobName")
    private String jobName;
    @ApiModelProperty(value = "任务服务类型", name = "jobType")
    private String jobType;
    @ApiModelProperty(value = "任务表达式", name = "cron")
    private String cron;
    @ApiModelProperty(value = "任务执行方法", name = "clazzPath")
    private String clazzPath;
    /**
     * Holds "0" for a job that is not started and "1" for a started one, the values the tests read
     * back after start and stop calls.
     */
    @ApiModelProperty(value = "执行状态:0未启动false 1启动true", name = "taskState")
    private String taskState;
    @ApiModelProperty(value = "其他描述", name = "jobDesc")
    private String jobDesc;
    @ApiModelProperty(value = "起止操作人", name = "startStopMan")
    private String startStopMan;
    @ApiModelProperty(value = "起止时间", name = "startStopTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startStopTime;
    @ApiModelProperty(value = "状态", name = "state")
    private String state;
    @ApiModelProperty(value = "创建人", name = "createMan")
    private String createMan;
    @ApiModelProperty(value = "创建时间", name = "createTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
