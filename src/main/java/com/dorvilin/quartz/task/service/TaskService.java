package com.dorvilin.quartz.task.service;

import com.dorvilin.quartz.entity.JobExecuteRes;
import com.ysscale.framework.exception.CommonException;

import java.util.List;

public interface TaskService {
    /**
     * 启动任务
     *
     * @param id 定时任务id
     * @return true 启动成功 false 启动失败
     */
    Boolean startJob(Integer id) throws CommonException;

    /**
     * 启动多任务
     *
     * @param ids 定时任务id
     * @return 执行结果
     */
    List<JobExecuteRes> startJobs(String ids) throws CommonException;

    /**
     * 停止任务
     *
     * @param id 定时任务id
     * @return true 停止成功 false 停止失败
     */
    Boolean endJob(Integer id) throws CommonException;

    /**
     * 停止多任务
     *
     * @param ids 定时任务id
     * @return 执行结果
     */
    List<JobExecuteRes> endJobs(String ids) throws CommonException;

    /**
     * 触发任务
     *
     * @param id 定时任务id
     * @return true 触发成功 false 触发失败
     */
    boolean triggerJob(Integer id) throws CommonException;

    /**
     * 停止任务
     *
     * @param id 定时任务id
     * @return true 停止成功 false 停止失败
     */
    boolean pauseJob(Integer id) throws CommonException;

    /**
     * 恢复任务
     *
     * @param id 定时任务id
     * @return true 恢复成功 false 恢复失败
     */
    boolean resumeJob(Integer id) throws CommonException;

}
