/*
 * Wraps the inventory item list as the data payload of the generic BaseResponse.
 */
package com.wellevia.lightversion.data.networking.responseModels;

import com.wellevia.lightversion.data.model.InventoryItem;

import java.util.List;

public class GetInventoryResponse extends BaseResponse<GetInventoryResponse.Data> {
    public class Data {
        public List<InventoryItem> inventory;
    }
}
