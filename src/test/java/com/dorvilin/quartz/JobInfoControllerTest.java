/*
 * Checks the job-management endpoints against the database: adding jobs with a pinyin-initials
 * name and initial states, and refusing bad input with fixed messages. It also covers paging jobs
 * with run counts, fetching, partial updates, deletion, listing one job's runs with a guarded sort
 * order, and clearing runs by job, outcome and age. Each test arranges rows through the API or
 * direct inserts, then reads the tables to confirm the effect.
 */
package com.dorvilin.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.jupiter.api.Test;

class JobInfoControllerTest extends ApiTest {

    @Test
    void addJobStoresPinyinNameAndInitialStates() throws Exception {
        int id = addJob("定时备份", FALLBACK);
        Map<String, Object> row = jdbc.queryForMap("select * from t_job_info where id = ?", id);
        // The pinyin initials of the four characters give "dsbf", and task_state and state both
        // start at "0".
        assertEquals("dsbf", row.get("name"));
        assertEquals("0", row.get("task_state"));
        assertEquals("0", row.get("state"));
        assertNotNull(row.get("create_time"));
    }

    @Test
    void addJobRefusesBlankNameBadCronAndUnknownClass() {
        // Each request breaks one rule (blank name, unparsable cron, or a class path that names no
        // class) and gets its own message.
        assertEquals("定时任务名称不能为空", refusal(postJson("/job/addJob",
                "{\"jobName\":\"\",\"cron\":\"0/5 * * * * ?\",\"clazzPath\":\"" + FALLBACK + "\"}")));
        assertEquals("Cron表达式不合法", refusal(postJson("/job/addJob",
                "{\"jobName\":\"a\",\"cron\":\"every minute\",\"clazzPath\":\"" + FALLBACK + "\"}")));
        assertEquals("定时任务实现类不存在", refusal(postJson("/job/addJob",
                "{\"jobName\":\"a\",\"cron\":\"0/5 * * * * ?\",\"clazzPath\":\"com.dorvilin.NoSuchJob\"}")));
    }

    @Test
    void showJobPagesJobsWithRunCounts() throws Exception {
        int id = addJob("备份", FALLBACK);
        addJob("清理", FALLBACK);
        addRun(id, "0", "2026-01-01 00:00:00");
        addRun(id, "1", "2026-01-02 00:00:00");
        // With limit 1 only the first job is listed, while total still counts both. That job's two
        // runs, one with state "1", give counts of 2 and 1.
        mvc.perform(postJson("/job/showJob", "{\"page\":1,\"limit\":1}"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list.length()").value(1))
                .andExpect(jsonPath("$.list[0].jobName").value("备份"))
                .andExpect(jsonPath("$.list[0].executeNum").value(2))
                .andExpect(jsonPath("$.list[0].executeFailNum").value(1));
    }

    @Test
    void getJobReturnsStoredJob() throws Exception {
        int id = addJob("备份", FALLBACK);
        mvc.perform(get("/job/getJob/" + id))
                .andExpect(jsonPath("$.jobName").value("备份"))
                .andExpect(jsonPath("$.taskState").value("0"))
                .andExpect(jsonPath("$.createTime").isString());
    }

    @Test
    void updateJobStoresGivenFieldsAndRefusesMissingId() throws Exception {
        int id = addJob("备份", FALLBACK);
        // Only id, jobDesc and cron are sent. job_name keeps its stored value and update_time is
        // filled, so absent fields leave columns as they were. A body with no id is refused.
        mvc.perform(postJson("/job/updateJob", "{\"id\":" + id + ",\"jobDesc\":\"每日\",\"cron\":\"0 0 1 * * ?\"}"))
                .andExpect(content().string("true"));
        Map<String, Object> row = jdbc.queryForMap("select * from t_job_info where id = ?", id);
        assertEquals("每日", row.get("job_desc"));
        assertEquals("0 0 1 * * ?", row.get("cron"));
        assertEquals("备份", row.get("job_name"));
        assertNotNull(row.get("update_time"));
        assertEquals("定时编号不能为空", refusal(postJson("/job/updateJob", "{\"jobDesc\":\"x\"}")));
    }

    @Test
    void delJobRemovesRowAndRefusesMissingJob() throws Exception {
        int id = addJob("备份", FALLBACK);
        // The id goes as a form parameter, not JSON, and deleting it again is refused because the
        // row is gone.
        mvc.perform(post("/job/delJob").param("id", String.valueOf(id))).andExpect(content().string("true"));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_job_info", Integer.class));
        assertEquals("任务不存在", refusal(post("/job/delJob").param("id", String.valueOf(id))));
    }

    @Test
    void showJobDetailListsNewestFirstOrSafeOrderElseEmpty() throws Exception {
        int id = addJob("备份", FALLBACK);
        addRun(id, "0", "2026-01-01 00:00:00");
        addRun(id, "1", "2026-01-02 00:00:00");
        // This run belongs to another job id, so it must not count toward total.
        addRun(id + 1, "0", "2026-01-03 00:00:00");
        // The order value is not a bare column and direction, so the expected listing falls back
        // to newest start first, which puts the later, failed run first.
        mvc.perform(postJson("/job/showJobDetail", "{\"id\":" + id + ",\"order\":\"id; delete from t_job_info\"}"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.list[0].executeState").value("1"));
        // A plain column and direction is honoured, so the earlier, successful run comes first.
        // With no id, nothing is listed even though three runs exist.
        mvc.perform(postJson("/job/showJobDetail", "{\"id\":" + id + ",\"order\":\"execute_starttime asc\"}"))
                .andExpect(jsonPath("$.list[0].executeState").value("0"));
        mvc.perform(postJson("/job/showJobDetail", "{}"))
                .andExpect(jsonPath("$.total").value(0))
                .andExpect(jsonPath("$.list.length()").value(0));
    }

    @Test
    void clearJobDetailDeletesByJobStateAndAgeAndRefusesNoCondition() throws Exception {
        // An outcome alone is refused, since a day count or clearAll must be given.
        assertEquals("重置时间或者天数不能为空", refusal(postJson("/job/clearJobDetail", "{\"executeState\":\"1\"}")));
        // Two old runs and one future run go to job 1, and one future run to job 2. No job rows
        // are needed.
        addRun(1, "0", "2000-01-01 00:00:00");
        addRun(1, "1", "2000-01-01 00:00:00");
        addRun(1, "0", "2099-01-01 00:00:00");
        addRun(2, "0", "2099-01-01 00:00:00");
        // Only runs older than one day with state "1" go, so the old failed run is removed and 3
        // remain.
        mvc.perform(postJson("/job/clearJobDetail", "{\"day\":1,\"executeState\":\"1\"}")).andExpect(content().string("true"));
        assertEquals(3, jdbc.queryForObject("select count(*) from t_job_detail", Integer.class));
        // Without the outcome filter the old successful run goes too, leaving the two future runs.
        mvc.perform(postJson("/job/clearJobDetail", "{\"day\":1}")).andExpect(content().string("true"));
        assertEquals(2, jdbc.queryForObject("select count(*) from t_job_detail", Integer.class));
        // clearAll with id 2 removes job 2's future run despite its age, leaving job 1's one run.
        mvc.perform(postJson("/job/clearJobDetail", "{\"clearAll\":true,\"id\":2}")).andExpect(content().string("true"));
        assertEquals(1, jdbc.queryForObject("select count(*) from t_job_detail where job_id = 1", Integer.class));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_job_detail where job_id = 2", Integer.class));
        mvc.perform(postJson("/job/clearJobDetail", "{\"clearAll\":true}")).andExpect(content().string("true"));
        // The table is already empty, so the repeat deletes nothing and answers false.
        mvc.perform(postJson("/job/clearJobDetail", "{\"clearAll\":true}")).andExpect(content().string("false"));
    }
}
