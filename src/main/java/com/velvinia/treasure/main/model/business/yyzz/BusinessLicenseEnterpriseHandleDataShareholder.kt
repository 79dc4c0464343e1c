package com.velvinia.treasure.main.model.business.yyzz

import java.io.Serializable

/**
 * 开办专员：股东信息（its pages collect no fields yet）
 */
class BusinessLicenseEnterpriseHandleDataShareholder : BusinessLicenseEnterpriseHandleData, Serializable
