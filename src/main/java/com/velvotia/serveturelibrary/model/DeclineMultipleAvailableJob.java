package com.velvotia.serveturelibrary.model;

/**
 * Body of api_decline_interest_for_multiple_job_orders. No screen builds it yet.
 */
public class DeclineMultipleAvailableJob {
}
