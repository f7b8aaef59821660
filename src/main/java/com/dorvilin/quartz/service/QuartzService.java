package com.dorvilin.quartz.service;

import com.dorvilin.quartz.pojo.TJobInfo;
import com.ysscale.framework.exception.SystemException;

import org.quartz.Scheduler;

/**
 * <p>
 * @Description: 任务服务
 */
public interface QuartzService {

	/** 获取当前调度器 */
	Scheduler scheduler();

	/** 开启调度器 */
	boolean start() throws SystemException;

	/** 调度器开启状态 true开启 false 关闭 */
	boolean isStarted() throws SystemException;

	/** 调度器关闭 */
	boolean shutdown() throws SystemException;

	/** 检查任务 */
	boolean check(TJobInfo jobInfo) throws SystemException;

	/** 添加任务 */
	boolean addJob(TJobInfo jobInfo) throws SystemException;

	/** 停止任务 */
	boolean stopJob(TJobInfo jobInfo) throws SystemException;

	/** 开启任务 */
	boolean startJob(TJobInfo jobInfo) throws SystemException;

	/** 删除任务 */
	boolean delJob(TJobInfo jobInfo) throws SystemException;

	/** 暂停 恢复任务 */
	boolean pauseresumeJob(TJobInfo jobInfo) throws SystemException;

	/** 暂停所有任务 */
	boolean pauseAll() throws SystemException;

	/** 恢复所有任务 */
	boolean resumeAll() throws SystemException;
}
