package com.velvotia.serveturelibrary.model;

import com.velvotia.serveturelibrary.model.response.BaseResponse;

/**
 * Answer of get_avionte_jwt. Nothing reads it yet beyond the common envelope.
 */
public class JwtResponse extends BaseResponse {
}
