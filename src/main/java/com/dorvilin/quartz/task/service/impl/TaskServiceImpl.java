/*
 * Drives the scheduler for stored jobs and keeps each job record's start/stop fields in step with
 * it. Single-job methods load the record by id from MJobService and hand it to MTaskService. Start
 * and end write the record back only after the scheduler call reports success, while trigger,
 * pause and resume change nothing in storage. The batch methods split a comma-separated id string,
 * reuse the single-job methods and collect one result per id.
 */
package com.dorvilin.quartz.task.service.impl;

import com.dorvilin.quartz.entity.JobExecuteRes;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.MJobService;
import com.dorvilin.quartz.service.MTaskService;
import com.dorvilin.quartz.task.service.TaskService;
import com.dorvilin.quartz.utils.QuartzContent;
import com.ysscale.framework.exception.BusinessException;
import com.ysscale.framework.exception.CommonException;
import com.ysscale.framework.utils.EntityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskServiceImpl implements TaskService {
    private static final Logger log = LoggerFactory.getLogger(TaskServiceImpl.class);

    @Autowired
    private MJobService jobService;

    @Autowired
    private MTaskService taskService;


    @Override
    public Boolean startJob(Integer id) throws CommonException {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        // Storage is updated only after the scheduler accepts the job. On false the record is left
        // as it is and false is returned.
        if (taskService.startJob(jobInfo)) {
            jobInfo.setTaskState(QuartzContent.START);
            jobInfo.setStartStopTime(new Date());
            // The operator is recorded as the fixed name taskadmin.
            jobInfo.setStartStopMan("taskadmin");
            EntityUtils.initUpdate(jobInfo);
            return jobService.updateJobInfoById(jobInfo);
        }
        return false;
    }

    @Override
    public List<JobExecuteRes> startJobs(String ids) throws CommonException {
        List<JobExecuteRes> list = new ArrayList<>();
        // E.g. "4,9" yields two entries in input order. A CommonException from id 4 is logged and
        // stored as its failure message, and id 9 is still attempted.
        String[] idArr = ids.split(",");
        if (idArr != null && idArr.length != 0) {
            for (String id : idArr) {
                try {
                    list.add(JobExecuteRes.handleSuccess(id, startJob(Integer.parseInt(id))));
                } catch (CommonException e) {
                    log.error("start job err --> {}", e.getMessage(), e);
                    list.add(JobExecuteRes.handleExp(id, e.getMsg()));
                }
            }
        }
        return list;
    }


    @Override
    public Boolean endJob(Integer id) throws CommonException {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        // Mirrors startJob: the record is marked OFF with the current time only when removal from
        // the scheduler succeeds.
        if (taskService.removeJob(jobInfo)) {
            jobInfo.setTaskState(QuartzContent.OFF);
            jobInfo.setStartStopTime(new Date());
            jobInfo.setStartStopMan("taskadmin");
            EntityUtils.initUpdate(jobInfo);
            return jobService.updateJobInfoById(jobInfo);
        }
        return false;
    }

    @Override
    public List<JobExecuteRes> endJobs(String ids) throws CommonException {
        List<JobExecuteRes> list = new ArrayList<>();
        // Same per-id handling as startJobs, so a CommonException on one id does not stop the
        // remaining ids.
        String[] idArr = ids.split(",");
        if (idArr != null && idArr.length != 0) {
            for (String id : idArr) {
                try {
                    list.add(JobExecuteRes.handleSuccess(id, endJob(Integer.parseInt(id))));
                } catch (CommonException e) {
                    log.error("end job err --> {}", e.getMessage(), e);
                    list.add(JobExecuteRes.handleExp(id, e.getMsg()));
                }
            }
        }
        return list;
    }


    @Override
    public boolean triggerJob(Integer id) throws CommonException {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        // Unlike start and end, trigger, pause and resume check for a missing record and report it
        // as a business error. They also leave the stored task state unchanged.
        if (Objects.nonNull(jobInfo)) {
            return taskService.triggerJob(jobInfo);
        }
        throw new BusinessException("任务未找到");
    }

    @Override
    public boolean pauseJob(Integer id) throws CommonException {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        if (Objects.nonNull(jobInfo)) {
            return taskService.pauseJob(jobInfo);
        }
        throw new BusinessException("任务未找到");
    }

    @Override
    public boolean resumeJob(Integer id) throws CommonException {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        if (Objects.nonNull(jobInfo)) {
            return taskService.resumeJob(jobInfo);
        }
        throw new BusinessException("任务未找到");
    }
}
