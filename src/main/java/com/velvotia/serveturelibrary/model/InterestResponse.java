package com.velvotia.serveturelibrary.model;

import com.velvotia.serveturelibrary.model.response.BaseResponse;

/**
 * Answer to showing, declining or removing interest in a job or request: the success flag and the
 * message to show when it failed.
 */
public class InterestResponse extends BaseResponse {
}
