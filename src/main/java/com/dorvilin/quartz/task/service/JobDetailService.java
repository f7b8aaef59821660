package com.dorvilin.quartz.task.service;

import com.dorvilin.quartz.entity.JobDetailPageRes;
import com.dorvilin.quartz.entity.JobDetailVo;
import com.dorvilin.quartz.entity.JobInfoPageRes;
import com.dorvilin.quartz.entity.JobInfoRes;
import com.dorvilin.quartz.entity.JobInfoVo;
import com.dorvilin.quartz.entity.JobPageQuery;
import com.ysscale.framework.exception.CommonException;
import com.ysscale.framework.model.page.Page;

public interface JobDetailService {
    /**
     * 查询任务明细
     *
     * @param pageQuery 分页参数
     * @return 任务明细
     */
    Page<JobInfoPageRes> showJob(JobPageQuery pageQuery);

    /**
     * 根据id查询任务明细
     *
     * @param id 任务id
     * @return 任务明细
     */
    JobInfoRes getJob(Integer id);

    /**
     * 添加任务
     *
     * @param jobInfo 任务信息
     * @return true 成功 false 失败
     */
    Boolean addJob(JobInfoVo jobInfo) throws CommonException;

    /**
     * 修改任务
     *
     * @param jobInfo 任务信息
     * @return true 成功 false 失败
     */
    Boolean updateJob(JobInfoVo jobInfo) throws CommonException;

    /**
     * 删除任务
     *
     * @param id 任务信息id
     * @return true 删除成功 false 删除失败
     */
    Boolean delJob(Integer id) throws CommonException;

    /**
     * 查询任务运行明细
     *
     * @param pageQuery 分页参数
     * @return 任务运行明细
     */
    Page<JobDetailPageRes> showJobDetail(JobPageQuery pageQuery);

    /**
     * 清空任务运行明细
     *
     * @param jobDetail 清空匹配条件
     * @return true 清空成功 false 清空失败
     */
    Boolean clearJobDetail(JobDetailVo jobDetail) throws CommonException;
}
