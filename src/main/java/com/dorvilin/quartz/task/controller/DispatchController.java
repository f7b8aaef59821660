/*
 * Registers a REST controller under the /quartz path that holds an injected DispatchService but
 * declares no request handlers, so it serves no endpoints.
 */
package com.dorvilin.quartz.task.controller;

import com.dorvilin.quartz.task.service.DispatchService;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/quartz")
@Api(description = "定时任务执行管理")
public class DispatchController {
    @Autowired
    private DispatchService dispatchService;
}
