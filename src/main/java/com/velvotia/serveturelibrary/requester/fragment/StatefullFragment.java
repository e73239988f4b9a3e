/*
 * Lets a host collect a fragment's state as a Bundle through saveState.
 */
package com.velvotia.serveturelibrary.requester.fragment;

import android.os.Bundle;

/**
 * A fragment whose state is kept by its host and handed back in its arguments under
 * "statefull_fragment_state" when it is shown again.
 */
public interface StatefullFragment {
    Bundle saveState();
}
