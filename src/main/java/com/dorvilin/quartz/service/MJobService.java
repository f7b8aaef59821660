/*
 * Service contract for job definitions and their execution records. It covers paged queries,
 * adding, fetching, updating and deleting jobs, clearing records, and listing the jobs to start at
 * launch.
 */
package com.dorvilin.quartz.service;

import com.dorvilin.quartz.entity.JobDetailPageRes;
import com.dorvilin.quartz.entity.JobDetailVo;
import com.dorvilin.quartz.entity.JobInfoPageRes;
import com.dorvilin.quartz.entity.JobPageQuery;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.ysscale.framework.model.page.Page;

import java.util.List;

/**
 * The Boolean results are wrapper objects. JobInitDetector calls getNeedStartJob at startup and
 * accepts either null or an empty list.
 */
public interface MJobService {

	/** 查询任务信息 */
	Page<JobInfoPageRes> getJobPage(JobPageQuery query);

	/** 添加任务信息 */
	Boolean add(TJobInfo jobInfo);

	/** 根据id获取任务信息 */
	TJobInfo getJobInfoById(Integer id);

	/** 根据id更新任务信息 */
	Boolean updateJobInfoById(TJobInfo jobInfo);

	/** 根据条件查询执行结果 */
	Page<JobDetailPageRes> showJobDetail(JobPageQuery query);

	/** 清除指定任务的执行记录 */
	Boolean clearJobDetail(JobDetailVo jobDetailVo);

	/** 根据id删除任务信息 */
	Boolean delJobInfoById(Integer id);

	/** 获取启动时需要启动的信息 */
	List<TJobInfo> getNeedStartJob();

}
