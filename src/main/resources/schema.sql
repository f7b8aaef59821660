CREATE TABLE IF NOT EXISTS t_job_info (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    job_name VARCHAR(255),
    job_type VARCHAR(64),
    cron VARCHAR(128),
    clazz_path VARCHAR(255),
    task_state CHAR(1),
    job_desc VARCHAR(255),
    start_stop_man VARCHAR(64),
    start_stop_time DATETIME,
    state CHAR(1),
    create_man VARCHAR(64),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS t_job_detail (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    job_id INT,
    execute_starttime DATETIME,
    execute_endtime DATETIME,
    execute_state CHAR(1),
    execute_remark TEXT,
    state CHAR(1),
    create_time DATETIME
);
