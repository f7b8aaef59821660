/*
 * Wraps a Spring-managed Quartz scheduler. Lifecycle calls start, check and shut down the
 * scheduler, while job calls schedule, fire, pause, unschedule or delete single jobs, or act on
 * all jobs at once. Jobs are keyed by the definition's name and job type, whereas MTaskServiceImpl
 * keys the same definition by its id. stopJob, delJob and pauseresumeJob go through check first
 * and return true even when the trigger is absent. Every scheduler failure is logged and rethrown
 * as SystemException.
 */
package com.dorvilin.quartz.service.impl;

import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.QuartzService;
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

@Service
public class QuartzServiceImpl implements QuartzService {

    private static final Logger log = LoggerFactory.getLogger(QuartzServiceImpl.class);
    @Autowired
    private SchedulerFactoryBean schedulerFactoryBean;

    @Override
    public Scheduler scheduler() {
        // Fetched from the factory bean on each call, so all methods here share the one scheduler
        // it manages.
        return schedulerFactoryBean.getScheduler();
    }

    @Override
    public boolean start() throws SystemException {
        try {
            scheduler().start();
            return true;
        } catch (SchedulerException e) {
            log.error("调度对象启动失败", e);
            throw new SystemException(e, "调度对象启动失败");
        }
    }

    @Override
    public boolean isStarted() throws SystemException {
        try {
            return scheduler().isStarted();
        } catch (SchedulerException e) {
            log.error("调度对象检查失败", e);
            throw new SystemException(e, "调度对象检查失败");
        }
    }

    @Override
    public boolean shutdown() throws SystemException {
        try {
            // A Quartz scheduler cannot be started again after shutdown, so later start calls fail
            // on it.
            scheduler().shutdown();
            return true;
        } catch (SchedulerException e) {
            log.error("调度对象关闭失败", e);
            throw new SystemException(e, "调度对象关闭失败");
        }
    }

    @Override
    public boolean check(TJobInfo jobInfo) throws SystemException {
        // Existence is checked with the same (name, job type) key that addJob builds.
        TriggerKey triggerKey = TriggerKey.triggerKey(jobInfo.getName(), jobInfo.getJobType());
        try {
            // Unlike MTaskServiceImpl.checkJob, a scheduler error here is rethrown instead of
            // being read as false.
            return scheduler().checkExists(triggerKey);
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + "检查调度异常", e);
            throw new SystemException(e, "检查任务是否存在异常");
        }
    }

    @Override
    public boolean addJob(TJobInfo jobInfo) throws SystemException {
        try {
            // A missing class, an unparsable cron string or an already existing key all end in the
            // catch block below.
            Class clazz = Class.forName(jobInfo.getClazzPath());
            JobDetail jobDetail = JobBuilder.newJob(clazz).withIdentity(jobInfo.getName(), jobInfo.getJobType()).build();
            // The job and its trigger are keyed by name and job type.
            TriggerKey triggerKey = TriggerKey.triggerKey(jobInfo.getName(), jobInfo.getJobType());
            // 指定触发器 交给新建 定时调度
            CronTrigger trigger = TriggerBuilder.newTrigger()
                    .withIdentity(triggerKey)
                    .withSchedule(CronScheduleBuilder.cronSchedule(jobInfo.getCron()))
                    .build();
            scheduler().scheduleJob(jobDetail, trigger);
            if (!scheduler().isShutdown()) {
                // start() is this class's own method, so its failure arrives as a SystemException
                // and is wrapped again by the catch below.
                start();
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
    public boolean stopJob(TJobInfo jobInfo) throws SystemException {
        try {
            if (check(jobInfo)) {
                // Quartz deletes a non-durable job when its last trigger is unscheduled, and the
                // JobDetail built in addJob is not made durable, so this also removes the job.
                scheduler().unscheduleJob(TriggerKey.triggerKey(jobInfo.getName(), jobInfo.getJobType()));
            }
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 任务停止异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 任务停止异常");
        }
    }

    @Override
    public boolean startJob(TJobInfo jobInfo) throws SystemException {
        try {
            // Fires the job once immediately through a one-off trigger and leaves the cron trigger
            // unchanged.
            scheduler().triggerJob(JobKey.jobKey(jobInfo.getName(), jobInfo.getJobType()));
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 执行一次任务异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 单次执行异常");
        }
    }

    @Override
    public boolean delJob(TJobInfo jobInfo) throws SystemException {
        try {
            if (check(jobInfo)) {
                // deleteJob also removes the job's triggers, so no separate unschedule step is
                // needed.
                scheduler().deleteJob(JobKey.jobKey(jobInfo.getName(), jobInfo.getJobType()));
            }
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 任务停止异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 任务停止异常");
        }
    }

    @Override
    public boolean pauseresumeJob(TJobInfo jobInfo) throws SystemException {
        try {
            if (check(jobInfo)) {
                // Pauses the job's triggers only when its trigger exists, and resumeAll brings
                // them back.
                scheduler().pauseJob(JobKey.jobKey(jobInfo.getName(), jobInfo.getJobType()));
            }
            return true;
        } catch (SchedulerException e) {
            log.error(JSONUtils.objectToJson(jobInfo) + " 任务暂停异常", e);
            throw new SystemException(e, jobInfo.getJobName() + " 任务停止异常");
        }
    }

    @Override
    public boolean pauseAll() throws SystemException {
        try {
            // Pauses every trigger group; resumeAll undoes this for all of them.
            scheduler().pauseAll();
            return true;
        } catch (SchedulerException e) {
            log.error("暂停所有任务异常", e);
            throw new SystemException(e, "暂停所有任务异常");
        }
    }

    @Override
    public boolean resumeAll() throws SystemException {
        try {
            scheduler().resumeAll();
            return true;
        } catch (SchedulerException e) {
            log.error("恢复所有任务异常", e);
            throw new SystemException(e, "恢复所有任务异常");
        }
    }
}
