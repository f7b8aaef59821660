package com.dorvilin.quartz.service;

import com.dorvilin.quartz.pojo.TJobInfo;
import com.ysscale.framework.exception.SystemException;

/**
 * <p>
 * @Description: 任务服务
 */
public interface MTaskService {

	/** 检查任务 */
	boolean checkJob(TJobInfo jobInfo);

	/** 开启任务 */
	boolean startJob(TJobInfo jobInfo) throws SystemException;

	/** 移除任务 */
	boolean removeJob(TJobInfo jobInfo) throws SystemException;

	/** 触发任务 */
	boolean triggerJob(TJobInfo jobInfo) throws SystemException;

	/** 暂停任务 */
	boolean pauseJob(TJobInfo jobInfo) throws SystemException;

	/** 恢复任务 */
	boolean resumeJob(TJobInfo jobInfo) throws SystemException;

}
