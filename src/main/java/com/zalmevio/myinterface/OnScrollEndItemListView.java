package com.zalmevio.myinterface;

/**
 * scroll end item listview
 */
public interface OnScrollEndItemListView {
    /**
     * no arguments are passed, so implementers must track their own paging state
     */
    void OnScrollEndItem();
}
