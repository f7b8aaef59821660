/*
 * Exposes scheduler control for stored jobs under /task: start, stop, trigger, pause and resume by
 * id, plus batch start and stop. Every handler is bound with @GetMapping, reads its id or ids from
 * the query string and returns TaskService's result directly.
 */
package com.dorvilin.quartz.task.controller;

import com.dorvilin.quartz.entity.JobExecuteRes;
import com.dorvilin.quartz.task.service.TaskService;
import com.ysscale.framework.exception.CommonException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/task")
@Api(description = "定时任务执行管理")
public class TaskController {
    @Autowired
    private TaskService taskService;

    @ApiOperation(value = "/startJob", httpMethod = "POST", notes = "启动任务")
    @GetMapping("/startJob")
    public Boolean startJob(@RequestParam("id") Integer id) throws CommonException {
        return taskService.startJob(id);
    }

    @ApiOperation(value = "/startJobs", httpMethod = "POST", notes = "启动多任务")
    @GetMapping("/startJobs")
    public List<JobExecuteRes> startJobs(@RequestParam("ids") String ids) throws CommonException {
        return taskService.startJobs(ids);
    }

    @ApiOperation(value = "/endJob", httpMethod = "POST", notes = "停止任务")
    @GetMapping("endJob")
    public Boolean endJob(@RequestParam("id") Integer id) throws CommonException {
        return taskService.endJob(id);
    }

    @ApiOperation(value = "/endJobs", httpMethod = "POST", notes = "停止多任务")
    @GetMapping("/endJobs")
    public List<JobExecuteRes> endJobs(@RequestParam("ids") String ids) throws CommonException {
        return taskService.endJobs(ids);
    }

    @ApiOperation(value = "/triggerJob", httpMethod = "POST", notes = "触发任务")
    @GetMapping("/triggerJob")
    public boolean triggerJob(@RequestParam("id") Integer id) throws CommonException {
        return taskService.triggerJob(id);
    }

    @ApiOperation(value = "/pauseJob", httpMethod = "POST", notes = "停止任务")
    @GetMapping("/pauseJob")
    public boolean pauseJob(@RequestParam("id") Integer id) throws CommonException {
        return taskService.pauseJob(id);
    }

    @ApiOperation(value = "/resumeJob", httpMethod = "POST", notes = "恢复任务")
    @GetMapping("/resumeJob")
    public boolean resumeJob(@RequestParam("id") Integer id) throws CommonException {
        return taskService.resumeJob(id);
    }

}
