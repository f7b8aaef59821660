/*
 * Shared base for the endpoint tests. It boots the whole application with MockMvc and empties both
 * job tables before each test. It also offers helpers that add a job through the API, insert a run
 * row directly and read the message of a rejected request.
 */
package com.dorvilin.quartz;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** 接口测试公共部分: 每个测试前清空两张表 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ApiTest {

    /** 测试期间不会触发的表达式 */
    static final String NEVER = "0 0 0 1 1 ? 2099";

    /** 模块自带的兜底任务 */
    static final String FALLBACK = "com.dorvilin.quartz.QuartzConfiguration$1";

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void cleanTables() {
        jdbc.update("delete from t_job_detail");
        // With both tables empty, counts asserted later come only from the running test's own
        // inserts.
        jdbc.update("delete from t_job_info");
    }

    static MockHttpServletRequestBuilder postJson(String url, String body) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(body);
    }

    /** 通过接口添加任务, 返回其 id */
    int addJob(String jobName, String clazzPath) throws Exception {
        // The body must be exactly "true", and the NEVER cron keeps a started job from firing on
        // its own.
        mvc.perform(postJson("/job/addJob", "{\"jobName\":\"" + jobName + "\",\"jobType\":\"DEFAULT\",\"cron\":\"" + NEVER
                + "\",\"clazzPath\":\"" + clazzPath + "\"}")).andExpect(content().string("true"));
        // Takes the highest id as the job just added, which assumes ids grow with each insert.
        return jdbc.queryForObject("select max(id) from t_job_info", Integer.class);
    }

    void addRun(int jobId, String executeState, String startTime) {
        jdbc.update("insert into t_job_detail (job_id, execute_starttime, execute_state, state) values (?, ?, ?, '0')",
                jobId, startTime, executeState);
    }

    /** 被拒绝的请求给出的异常信息 */
    String refusal(RequestBuilder request) {
        // MockMvc rethrows what the handler raised wrapped in another exception, so the message
        // sits on the cause. A request that succeeds fails the test.
        return assertThrows(Exception.class, () -> mvc.perform(request)).getCause().getMessage();
    }
}
