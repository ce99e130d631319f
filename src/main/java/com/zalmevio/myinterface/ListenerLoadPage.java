package com.zalmevio.myinterface;

/**
 * page load result
 */
public interface ListenerLoadPage {
    /**
     * no arguments are passed, so implementers get no page data or error detail
     */
    void onLoadCompleted();
    void onLoadFail();
}
