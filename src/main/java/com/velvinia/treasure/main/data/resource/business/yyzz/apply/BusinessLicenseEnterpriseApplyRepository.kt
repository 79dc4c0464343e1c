/*
 * Passes enterprise license application calls through to MainDataSource, with one suspend method
 * per data model type, each returning the data source's result unchanged. The register, agent,
 * liaison, base, office and tax methods each take their own body type and return a String. isExist
 * returns a Boolean and takes the same two parameters as in BusinessLicenseApplyRepository. No
 * state is kept here beyond the data source, and no order of calls is enforced, so any sequencing
 * between these steps is left to callers.
 */
package com.velvinia.treasure.main.data.resource.business.yyzz.apply

import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.data.resource.MainDataSource

class BusinessLicenseEnterpriseApplyRepository(val mainDataSource: MainDataSource) {
    /**
     * Delegates to the same MainDataSource method as BusinessLicenseApplyRepository.isExist, with
     * the arguments passed in the same order.
     */
    suspend fun isExist(fontSize: String, industryStatement: String): Boolean {
        return mainDataSource.isExist(fontSize, industryStatement)
    }

    /**
     * The String comes straight from the data source; this class neither parses nor checks it, so
     * callers must interpret it themselves.
     */
    suspend fun businessEnterpriseRegister(body: BusinessLicenseEnterpriseHandleDataRegister): String {
        return mainDataSource.businessEnterpriseRegister(body)
    }

    suspend fun businessEnterpriseAgent(body: BusinessLicenseEnterpriseHandleDataAgent): String {
        return mainDataSource.businessEnterpriseAgent(body)
    }

    suspend fun businessEnterpriseLiaison(body: BusinessLicenseEnterpriseHandleDataLiaison): String {
        return mainDataSource.businessEnterpriseLiaison(body)
    }

    suspend fun businessEnterpriseBase(body: BusinessLicenseEnterpriseHandleDataBase): String {
        return mainDataSource.businessEnterpriseBase(body)
    }

    suspend fun businessEnterpriseOffice(body: BusinessLicenseEnterpriseHandleDataOffice): String {
        return mainDataSource.businessEnterpriseOffice(body)
    }

    suspend fun businessEnterpriseTax(body: BusinessLicenseEnterpriseHandleDataTax): String {
        return mainDataSource.businessEnterpriseTax(body)
    }
}
