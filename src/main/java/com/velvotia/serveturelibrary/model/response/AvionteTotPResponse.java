package com.velvotia.serveturelibrary.model.response;

/**
 * Answer of get_avionte_totp; only its success flag and message are read.
 */
public class AvionteTotPResponse extends BaseResponse {
}
