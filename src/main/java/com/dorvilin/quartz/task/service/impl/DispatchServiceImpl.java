/*
 * Registers an empty Spring service implementing DispatchService; it holds only a logger and adds
 * no behaviour.
 */
package com.dorvilin.quartz.task.service.impl;

import com.dorvilin.quartz.task.service.DispatchService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DispatchServiceImpl implements DispatchService {
    private static final Logger log = LoggerFactory.getLogger(DispatchServiceImpl.class);
}
