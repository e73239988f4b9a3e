package com.velvotia.serveturelibrary.model;

/**
 * Body of answer_job_order and decline_interest_for_job_order. No screen builds it yet.
 */
public class JobRequestAnswer {
}
