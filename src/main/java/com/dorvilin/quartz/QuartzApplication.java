/*
 * Boots the Spring application, with component scanning and auto-configuration rooted at this
 * class's package and its subpackages.
 */
package com.dorvilin.quartz;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class QuartzApplication {

    public static void main(String[] args) {
        SpringApplication.run(QuartzApplication.class, args);
    }
}
