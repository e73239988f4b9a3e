package com.velvotia.serveturelibrary.model.response;

/**
 * Answer of schedule_job; only its success flag and message are read.
 */
public class ScheduleJobResponse extends BaseResponse {
}
