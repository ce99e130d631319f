/*
 * Callback that hands an implementer the News item clicked in a menu list.
 */
package com.zalmevio.myinterface;

import com.zalmevio.core.model.News;

/**
 * item list menu
 */
public interface OnItemListMenu {
    void OnItemListMenuClick(News news);
}
