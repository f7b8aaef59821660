/*
 * One row of t_job_info: a job's names, cron schedule, the class that runs it, whether it is
 * started, and audit fields for who started, stopped or created it and when.
 */
package com.dorvilin.quartz.pojo;

import lombok.Data;

import java.util.Date;

/**
 * <p>
 * @Description: 任务表 t_job_info
 */
@Data
public class TJobInfo {

    private Integer id;
    /** 任务名称拼音首字母 */
    private String name;
    private String jobName;
    private String jobType;
    private String cron;
    private String clazzPath;
    /** 执行状态:0未启动 1启动 */
    private String taskState;
    private String jobDesc;
    private String startStopMan;
    private Date startStopTime;
    private String state;
    private String createMan;
    private Date createTime;
    private Date updateTime;
}
