/*
 * Declares an empty service contract; it defines no operations.
 */
package com.dorvilin.quartz.task.service;

public interface DispatchService {
}
