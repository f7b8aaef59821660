/*
 * Implements job-definition management by validating input, checking live scheduler state and
 * passing storage work to MJobService. Reads and paging pass straight through. Add and update run
 * through MParamCheckService first. Update and delete also consult MTaskService, so a job that is
 * active in the scheduler is not changed or removed. Clearing run records first checks that a
 * clear scope is given, then delegates.
 */
package com.dorvilin.quartz.task.service.impl;

import com.dorvilin.quartz.entity.JobDetailPageRes;
import com.dorvilin.quartz.entity.JobDetailVo;
import com.dorvilin.quartz.entity.JobInfoPageRes;
import com.dorvilin.quartz.entity.JobInfoRes;
import com.dorvilin.quartz.entity.JobInfoVo;
import com.dorvilin.quartz.entity.JobPageQuery;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.MJobService;
import com.dorvilin.quartz.service.MParamCheckService;
import com.dorvilin.quartz.service.MTaskService;
import com.dorvilin.quartz.task.service.JobDetailService;
import com.dorvilin.quartz.utils.QuartzContent;
import com.ysscale.framework.exception.BusinessException;
import com.ysscale.framework.exception.CommonException;
import com.ysscale.framework.model.page.Page;
import com.ysscale.framework.utils.EntityUtils;
import com.ysscale.framework.utils.JSONUtils;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JobDetailServiceImpl implements JobDetailService {
    @Autowired
    private MParamCheckService paramCheckService;

    @Autowired
    private MJobService jobService;

    @Autowired
    private MTaskService taskService;

    @Override
    public Page<JobInfoPageRes> showJob(JobPageQuery pageQuery) {
        return jobService.getJobPage(pageQuery);
    }

    @Override
    public JobInfoRes getJob(Integer id) {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        return JSONUtils.beanToBean(jobInfo, JobInfoRes.class);
    }

    @Override
    public Boolean addJob(JobInfoVo jobInfo) throws CommonException {
        TJobInfo tJobInfo = paramCheckService.checkAddJobInfoParam(jobInfo);
        return jobService.add(tJobInfo);
    }

    @Override
    public Boolean updateJob(JobInfoVo jobInfo) throws CommonException {
        // The checked entity is used only for the live-state test. The row written below is copied
        // afresh from the request.
        TJobInfo tJobInfo = paramCheckService.checkUpdateJobInfoParam(jobInfo);
        if (taskService.checkJob(tJobInfo)) {
            throw new BusinessException("已经启动任务无法更新,请停止后更新");
        }
        //更新信息
        TJobInfo updateJobInfo = JSONUtils.beanToBean(jobInfo, TJobInfo.class);
        EntityUtils.initUpdate(updateJobInfo);
        return jobService.updateJobInfoById(updateJobInfo);
    }

    @Override
    public Boolean delJob(Integer id) throws CommonException {
        TJobInfo jobInfo = jobService.getJobInfoById(id);
        // A missing id fails here, before any scheduler check, because the later steps read the
        // record's task state.
        if (Objects.isNull(jobInfo)) throw new BusinessException("任务不存在");
        //this is task check web task state
        boolean flag = taskService.checkJob(jobInfo);
        //this is task info
        boolean jobState = jobInfo.getTaskState().equals(QuartzContent.START);
        // Deletion requires the stored state and the scheduler to agree. Marked START but not
        // live, or live but not marked START, fails here. Both true fails at the next check, and
        // only both false reaches the delete. E.g. a record in a state other than START and not
        // scheduled is deleted, while one marked START and scheduled is refused as running.
        if ((flag && !jobState) || (!flag && jobState)) {
            throw new BusinessException("任务表状态和web任务状态不一致,无法删除");
        }
        if (flag) {
            throw new BusinessException("该任务处于启动中，无法删除");
        }
        return jobService.delJobInfoById(id);
    }

    @Override
    public Page<JobDetailPageRes> showJobDetail(JobPageQuery pageQuery) {
        return jobService.showJobDetail(pageQuery);
    }

    @Override
    public Boolean clearJobDetail(JobDetailVo jobDetail) throws CommonException {
        // A clear-all request skips the scope check. Otherwise at least one of clear time or day
        // count must be set, e.g. day alone is enough.
        if (!jobDetail.isClearAll()) {
            if (Objects.isNull(jobDetail.getClearTime()) && Objects.isNull(jobDetail.getDay())) {
                throw new BusinessException("重置时间或者天数不能为空");
            }
        }
        return jobService.clearJobDetail(jobDetail);
    }
}
