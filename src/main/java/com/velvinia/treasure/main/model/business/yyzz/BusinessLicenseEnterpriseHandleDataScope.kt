package com.velvinia.treasure.main.model.business.yyzz

import java.io.Serializable

/**
 * 开办专员：经营范围（主营行业、经营范围、行业门类/大类/中类）
 */
data class BusinessLicenseEnterpriseHandleDataScope(
    var mainIndustries: String? = null,
    var businessScope: String? = null,
    var mainIndustryCategoryOne: String? = null,
    var mainIndustryCategoryTwo: String? = null,
    var mainIndustryCategoryThree: String? = null
) : BusinessLicenseEnterpriseHandleData, Serializable
