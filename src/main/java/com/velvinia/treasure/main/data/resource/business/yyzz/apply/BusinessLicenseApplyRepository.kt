/*
 * Forwards each license application call unchanged to the shared MainDataSource. This class adds
 * no checks, caching or error handling, so any failure there reaches the suspending caller.
 */
package com.velvinia.treasure.main.data.resource.business.yyzz.apply

import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.data.resource.MainDataSource

/**
 * 营业执照申请
 */
class BusinessLicenseApplyRepository(val mainDataSource: MainDataSource) {
    suspend fun isExist(fontSize: String, industryStatement: String): Boolean {
        return mainDataSource.isExist(fontSize, industryStatement)
    }

    /**
     * Returns the data source's Boolean as is; this class gives it no meaning of its own.
     */
    suspend fun businessSingleAdd(body: BusinessLicenseHandleData): Boolean {
        return mainDataSource.businessSingleAdd(body)
    }
}
