/*
 * Drives a Spring-managed Quartz scheduler for single job definitions. checkJob tests whether the
 * trigger exists, startJob loads the job class and schedules it with a cron trigger, and
 * removeJob, triggerJob, pauseJob and resumeJob act on that same key. Each call fetches the
 * scheduler from SchedulerFactoryBean, so this class holds no scheduler state. removeJob calls
 * checkJob first and returns false when the trigger is absent.
 */
package com.dorvilin.quartz.service.impl;

import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.MTaskService;
import com.ysscale.framework.exception.SystemException;
import com.ysscale.framework.utils.JSONUtils;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;
import org.springframework.stereotype.Service;

/**
 * Schedules jobs under job and trigger key (job id, job type). Every scheduler failure except in checkJob
 * is logged and rethrown as SystemException.
 */
@Service
public class MTaskServiceImpl implements MTaskService {

    private static final Logger log = LoggerFactory.getLogger(MTaskServiceImpl.class);
    @Autowired
    private SchedulerFactoryBean schedulerFactoryBean;


    @Override
    public boolean checkJob(TJobInfo jobInfo) {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        // Only the trigger is looked up. A scheduler error is logged and reported as false, which
        // is the same answer as a missing trigger.
        TriggerKey triggerKey = TriggerKey.triggerKey(jobInfo.getId().toString(), jobInfo.getJobType());
        try {
            if (!scheduler.checkExists(triggerKey)) {
                return false;
            }
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + "检查调度异常", e);
            return false;
        }
    }

    @Override
    public boolean startJob(TJobInfo jobInfo) throws SystemException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        try {
            // The class named by clazzPath becomes the Quartz job class, and JobBuilder expects it
            // to implement org.quartz.Job.
            Class clazz = Class.forName(jobInfo.getClazzPath());
            // For id 12 and job type T, the job and the trigger are both named "12" in group "T",
            // and the other methods rebuild the same key from those fields.
            JobDetail jobDetail = JobBuilder.newJob(clazz).withIdentity(jobInfo.getId().toString(), jobInfo.getJobType()).build();
            TriggerKey triggerKey = TriggerKey.triggerKey(jobInfo.getId().toString(), jobInfo.getJobType());
            // 指定触发器 交给新建 定时调度
            CronTrigger trigger = TriggerBuilder.newTrigger()
                    .withIdentity(triggerKey)
                    .withSchedule(CronScheduleBuilder.cronSchedule(jobInfo.getCron()))
                    .build();
            // Quartz rejects scheduling a key that already exists, so starting the same job twice
            // ends in the catch block and a SystemException.
            scheduler.scheduleJob(jobDetail, trigger);
            // start is attempted only while the scheduler is not shut down, because a Quartz
            // scheduler cannot be restarted after shutdown.
            if (!scheduler.isShutdown()) {
                scheduler.start();
                log.info("---任务[" + triggerKey.getName() + "]启动成功-------");
            } else {
                log.warn("---任务[" + triggerKey.getName() + "]已经运行，请勿再次启动-------");
            }
            return true;
        } catch (Exception e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 任务启动异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 任务启动异常");
        }
    }

    @Override
    public boolean removeJob(TJobInfo jobInfo) throws SystemException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        TriggerKey triggerKey = TriggerKey.triggerKey(jobInfo.getId().toString(), jobInfo.getJobType());
        try {
            // Returns false without touching the scheduler when the trigger is absent or the
            // existence check failed.
            if (!checkJob(jobInfo)) {
                return false;
            }
            // The steps run in order: pause the trigger, unschedule it, then delete the job by its
            // JobKey, so the job stops firing before its definition is removed.
            scheduler.pauseTrigger(triggerKey);
            scheduler.unscheduleJob(triggerKey);
            scheduler.deleteJob(JobKey.jobKey(jobInfo.getId().toString(), jobInfo.getJobType()));
            log.info("---任务[" + triggerKey.getName() + "]删除成功-------");
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 任务停止异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 任务停止异常");
        }
    }

    @Override
    public boolean triggerJob(TJobInfo jobInfo) throws SystemException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        try {
            // Fires the job once now, independent of its cron schedule.
            scheduler.triggerJob(JobKey.jobKey(jobInfo.getId().toString(), jobInfo.getJobType()));
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 触发任务异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 触发任务异常");
        }
    }

    @Override
    public boolean pauseJob(TJobInfo jobInfo) throws SystemException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        try {
            // Pausing by JobKey pauses every trigger of the job, and resumeJob undoes it with the
            // same key.
            scheduler.pauseJob(JobKey.jobKey(jobInfo.getId().toString(), jobInfo.getJobType()));
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 停止任务异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 停止任务异常");
        }
    }

    @Override
    public boolean resumeJob(TJobInfo jobInfo) throws SystemException {
        Scheduler scheduler = schedulerFactoryBean.getScheduler();
        try {
            scheduler.resumeJob(JobKey.jobKey(jobInfo.getId().toString(), jobInfo.getJobType()));
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 恢复任务异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 恢复任务异常");
        }
    }

}
