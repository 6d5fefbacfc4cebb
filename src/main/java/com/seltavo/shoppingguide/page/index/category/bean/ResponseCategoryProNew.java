/*
 * Server response whose data is the list of first-level categories.
 */
package com.seltavo.shoppingguide.page.index.category.bean;

import com.seltavo.shoppingguide.network.BaseResponse;

import java.util.List;

public class ResponseCategoryProNew extends BaseResponse<List<CategoryLevel1>> {
}
