/*
 * Drives the task endpoints that start, stop, pause, resume and trigger jobs, and checks their
 * effect on both the Quartz scheduler and t_job_info. Jobs added through the API get a trigger
 * named by their id in group "DEFAULT". QuartzService called directly keys by the job's name and
 * type instead. A job that always fails shows how failed runs are recorded, and the start-up
 * detector is checked to schedule only rows marked started.
 */
package com.dorvilin.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.dorvilin.quartz.handle.AbstractJob;
import com.dorvilin.quartz.init.JobInitDetector;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.QuartzService;
import com.ysscale.framework.exception.BusinessException;
import com.ysscale.framework.exception.CommonException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;

class TaskControllerTest extends ApiTest {

    /** 测试用: 每次执行都失败的任务 */
    public static class FailingJob extends AbstractJob {
        @Override
        public void run(JobExecutionContext context) throws CommonException {
            throw new BusinessException("备份失败");
        }
    }

    @Autowired
    Scheduler scheduler;

    @Autowired
    JobInitDetector jobInitDetector;

    @Autowired
    QuartzService quartzService;

    @BeforeEach
    void clearScheduler() throws Exception {
        // Clearing the tables does not unschedule anything, so triggers left by earlier tests are
        // removed here.
        scheduler.clear();
    }

    ResultActions task(String url) throws Exception {
        return mvc.perform(get(url));
    }

    static TriggerKey key(int id) {
        // Matches the key given to jobs added through the API: the id as text, in group "DEFAULT".
        return TriggerKey.triggerKey(String.valueOf(id), "DEFAULT");
    }

    String taskState(int id) {
        return jdbc.queryForObject("select task_state from t_job_info where id = ?", String.class, id);
    }

    /** 等待任务的第一条运行记录 */
    void awaitRun(int id) throws InterruptedException {
        String count = "select count(*) from t_job_detail where job_id = ?";
        // Polls every 100 ms for at most 100 rounds, about ten seconds. If no run appears it
        // simply returns, and the following assertions fail instead.
        for (int i = 0; i < 100 && jdbc.queryForObject(count, Integer.class, id) == 0; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void startRunNowAndStopJob() throws Exception {
        int id = addJob("备份", FALLBACK);
        task("/task/startJob?id=" + id).andExpect(content().string("true"));
        assertEquals("1", taskState(id));
        assertTrue(scheduler.checkExists(key(id)));
        // A started job can be neither deleted nor updated, and each refusal carries its own
        // message.
        assertEquals("该任务处于启动中，无法删除", refusal(post("/job/delJob").param("id", String.valueOf(id))));
        assertEquals("已经启动任务无法更新,请停止后更新", refusal(postJson("/job/updateJob", "{\"id\":" + id + "}")));

        // Fires the job at once despite its NEVER schedule, so exactly one run row appears, and it
        // counts in the job list.
        task("/task/triggerJob?id=" + id).andExpect(content().string("true"));
        awaitRun(id);
        mvc.perform(postJson("/job/showJobDetail", "{\"id\":" + id + "}"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.list[0].executeState").value("0"));
        mvc.perform(postJson("/job/showJob", "{}")).andExpect(jsonPath("$.list[0].executeNum").value(1));

        // Ending the job resets task_state to "0" and removes its trigger from the scheduler.
        task("/task/endJob?id=" + id).andExpect(content().string("true"));
        assertEquals("0", taskState(id));
        assertFalse(scheduler.checkExists(key(id)));
    }

    @Test
    void pauseAndResumeJob() throws Exception {
        int id = addJob("备份", FALLBACK);
        task("/task/startJob?id=" + id);
        task("/task/pauseJob?id=" + id).andExpect(content().string("true"));
        assertEquals(Trigger.TriggerState.PAUSED, scheduler.getTriggerState(key(id)));
        task("/task/resumeJob?id=" + id).andExpect(content().string("true"));
        assertEquals(Trigger.TriggerState.NORMAL, scheduler.getTriggerState(key(id)));
    }

    @Test
    void startJobsAndEndJobsReportEachId() throws Exception {
        int started = addJob("备份", FALLBACK);
        int other = addJob("清理", FALLBACK);
        task("/task/startJob?id=" + started);
        // Answers one result per id, in request order. The already started job fails with its name
        // in the message, and the other one starts.
        task("/task/startJobs?ids=" + started + "," + other)
                .andExpect(jsonPath("$[0].state").value(false))
                .andExpect(jsonPath("$[0].exp").value("备份 任务启动异常"))
                .andExpect(jsonPath("$[1].state").value(true));
        assertTrue(scheduler.checkExists(key(other)));

        task("/task/endJob?id=" + started);
        // With started already ended, ending it again fails, while other ends and returns to
        // task_state "0".
        task("/task/endJobs?ids=" + started + "," + other)
                .andExpect(jsonPath("$[0].state").value(false))
                .andExpect(jsonPath("$[1].state").value(true));
        assertEquals("0", taskState(other));
    }

    @Test
    void failedRunIsRecordedWithRemark() throws Exception {
        // getName gives the binary name with "$" for the nested class, the form a class path must
        // take for it.
        int id = addJob("备份", FailingJob.class.getName());
        task("/task/startJob?id=" + id);
        task("/task/triggerJob?id=" + id);
        awaitRun(id);
        mvc.perform(postJson("/job/showJobDetail", "{\"id\":" + id + "}"))
                .andExpect(jsonPath("$.list[0].executeState").value("1"))
                .andExpect(jsonPath("$.list[0].executeRemark").value(org.hamcrest.Matchers.containsString("备份失败")));
    }

    @Test
    void jobInitDetectorSchedulesStartedJobsOnly() throws Exception {
        // Rows are inserted directly, one with task_state "1" and one with "0", so only the
        // detector can schedule them.
        String insert = "insert into t_job_info (job_name, job_type, cron, clazz_path, task_state, state) values (?, 'DEFAULT', ?, ?, ?, '0')";
        jdbc.update(insert, "备份", NEVER, FALLBACK, "1");
        int started = jdbc.queryForObject("select max(id) from t_job_info", Integer.class);
        jdbc.update(insert, "清理", NEVER, FALLBACK, "0");
        // The started row gets a trigger, and the next row, marked "0", does not.
        jobInitDetector.run();
        assertTrue(scheduler.checkExists(key(started)));
        assertFalse(scheduler.checkExists(key(started + 1)));
    }

    @Test
    void quartzServiceKeepsOneKeyPerJob() throws Exception {
        TJobInfo jobInfo = new TJobInfo();
        jobInfo.setName("bf");
        jobInfo.setJobName("备份");
        jobInfo.setJobType("HOST");
        jobInfo.setCron(NEVER);
        jobInfo.setClazzPath(FALLBACK);
        assertTrue(quartzService.isStarted());
        assertTrue(quartzService.addJob(jobInfo));
        assertTrue(quartzService.check(jobInfo));
        assertTrue(quartzService.startJob(jobInfo));
        // Pauses the running trigger, which is found under the job's name and type rather than an
        // id.
        quartzService.pauseresumeJob(jobInfo);
        assertEquals(Trigger.TriggerState.PAUSED, scheduler.getTriggerState(TriggerKey.triggerKey("bf", "HOST")));
        quartzService.delJob(jobInfo);
        assertFalse(scheduler.checkExists(JobKey.jobKey("bf", "HOST")));

        // After the job is added again and then stopped, check finds nothing and returns false.
        quartzService.addJob(jobInfo);
        quartzService.stopJob(jobInfo);
        assertFalse(quartzService.check(jobInfo));
    }
}
