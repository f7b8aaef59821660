/*
 * One row of t_job_detail, recording a single run of the job given by jobId with its start and end
 * times, outcome and remark text.
 */
package com.dorvilin.quartz.pojo;

import lombok.Data;

import java.util.Date;

/**
 * <p>
 * @Description: 任务执行记录表 t_job_detail
 */
@Data
public class TJobDetail {

    private Integer id;
    private Integer jobId;
    private Date executeStarttime;
    private Date executeEndtime;
    /** 执行状态:0成功 1失败 */
    private String executeState;
    private String executeRemark;
    private String state;
    private Date createTime;
}
