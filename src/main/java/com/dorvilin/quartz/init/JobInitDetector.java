/*
 * At application startup, running first among runners at order 1, loads the jobs the job service
 * marks as needing a start. Each one not yet in the scheduler is handed to the task service to
 * start.
 */
package com.dorvilin.quartz.init;

import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.MJobService;
import com.dorvilin.quartz.service.MTaskService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * <p>
 * @Description: 任务初始化程序启动加载
 */
@Component
@Order(1)
public class JobInitDetector implements CommandLineRunner {

	private static final Logger log = LoggerFactory.getLogger(JobInitDetector.class);

	@Autowired
	private MJobService jobService;

	@Autowired
	private MTaskService taskService;

	@Override
	public void run(String... args) throws Exception {
		log.info("init quartz job ...");
		List<TJobInfo> jobInfos = jobService.getNeedStartJob();
		// A null or empty list skips scheduling and only logs.
		if(jobInfos != null && jobInfos.isEmpty() == false ) {
			log.info("quartz size {}",jobInfos.size());
			for(TJobInfo jobInfo : jobInfos){
				// 已在调度器中的任务不重复启动
				if(taskService.checkJob(jobInfo)){
					continue;
				}
				// The boolean result is ignored. A SystemException stops the loop and leaves the
				// remaining jobs unstarted.
				taskService.startJob(jobInfo);
			}
		} else
			log.info("quartz size {0}");
		log.info("init quartz job success.");
	}

}
