package com.velvotia.serveturelibrary.requester.screen;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;

/**
 * The requester's communications screen; RequesterCommunicationsActivityPresenter only closes it
 * and reads its context.
 */
public interface IRequesterCommunicationsScreen extends ApplicationScreen {
}
