/*
 * Base class for Quartz jobs that records every execution. It stamps a start time, takes the job
 * id from the job key name and calls the subclass run. It then marks success or failure, stamps an
 * end time and inserts one TJobDetail row through the injected mapper.
 */
package com.dorvilin.quartz.handle;

import com.dorvilin.quartz.mapper.TJobDetailMapper;
import com.dorvilin.quartz.pojo.TJobDetail;
import com.dorvilin.quartz.utils.QuartzContent;
import com.ysscale.framework.exception.CommonException;
import com.ysscale.framework.utils.EntityUtils;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>
 * @Description: 定时器执行抽象类
 */
@Component
public abstract class AbstractJob implements Job {

	private static final Logger log = LoggerFactory.getLogger(AbstractJob.class);

	@Autowired
	private TJobDetailMapper jobDetailMapper;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		TJobDetail jobDetail = new TJobDetail();
		EntityUtils.init(jobDetail);
		jobDetail.setExecuteStarttime(new Date());
		// The job key name must parse as the integer job id. Otherwise NumberFormatException
		// escapes before run and no record is written.
		jobDetail.setJobId(Integer.parseInt(context.getJobDetail().getKey().getName()));
		// Catching Exception covers both CommonException and runtime failures from run, so a
		// failed run is still recorded instead of being thrown to Quartz.
		try {
			run(context);
			jobDetail.setExecuteState(QuartzContent.SUCCESS);
		} catch (Exception e) {
			jobDetail.setExecuteState(QuartzContent.FAIL);

			String name = e.getClass().getCanonicalName();
			// Keeps the simple class name: java.lang.IllegalStateException gives
			// IllegalStateException. With no dot, lastIndexOf returns -1 and the whole name is
			// kept.
			String exp = name.substring(name.lastIndexOf(".") + 1);

			log.error(exp + "执行异常：", e);
			jobDetail.setExecuteRemark(exp + " "+e.getMessage());
		}
		jobDetail.setExecuteEndtime(new Date());
		// If this insert fails, the exception escapes execute.
		jobDetailMapper.insert(jobDetail);
	}

	public abstract void run(JobExecutionContext context) throws CommonException;

}
