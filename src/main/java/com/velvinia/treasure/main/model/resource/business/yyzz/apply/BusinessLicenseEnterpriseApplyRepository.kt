/*
 * Forwards enterprise business-license apply calls to the shared MainDataSource without changing
 * arguments or results. isExist checks two strings and returns a Boolean. The six submit methods
 * each take one typed section body (register, agent, liaison, base, office, tax) and return the
 * data source's String. All methods are suspending, so callers must run them from a coroutine, and
 * nothing here enforces an order among them.
 */
package com.velvinia.treasure.main.model.resource.business.yyzz.apply

import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * 企业营业执照申请仓库
 * */
class BusinessLicenseEnterpriseApplyRepository(val mainDataSource: MainDataSource) {

    /**
     * Makes the same MainDataSource call as BusinessLicenseApplyRepository.isExist, so both
     * repositories share one existence check.
     */
    suspend fun isExist(
        fontSize: String,
        industryStatement: String
    ): Boolean {
        return mainDataSource.isExist(fontSize, industryStatement)
    }


    /**
     * The String result is passed back as is; what it holds is decided by MainDataSource.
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
