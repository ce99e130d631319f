/*
 * Callback that hands an implementer the Cate item clicked in a list.
 */
package com.zalmevio.myinterface;

import com.zalmevio.core.model.Cate;

/**
 * item list cate
 */
public interface OnItemListCate {
    void OnItemListCateClick(Cate item);
}
