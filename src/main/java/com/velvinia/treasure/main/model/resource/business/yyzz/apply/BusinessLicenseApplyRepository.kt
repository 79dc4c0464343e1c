/*
 * Passes business-license apply requests straight through to MainDataSource. There is a suspending
 * existence check on two strings and a single-add submission, and each returns the data source's
 * Boolean unchanged.
 */
package com.velvinia.treasure.main.model.resource.business.yyzz.apply

import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * 营业执照申请仓库
 * */
class BusinessLicenseApplyRepository(val mainDataSource: MainDataSource) {

    suspend fun isExist(
        fontSize: String,
        industryStatement: String
    ): Boolean {

        return mainDataSource.isExist(fontSize, industryStatement)
    }

    suspend fun businessSingleAdd(body: BusinessLicenseHandleData): Boolean {
        return mainDataSource.businessSingleAdd(body)
    }

}
