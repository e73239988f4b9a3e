package com.velvotia.serveturelibrary.model.serverRequest

import java.util.HashMap

/**
 * Maps string keys to request data, sent under the svc_req_data key.
 */
data class UnbundledRequest(val svc_req_data: HashMap<String, UnbundledRequestData>)
