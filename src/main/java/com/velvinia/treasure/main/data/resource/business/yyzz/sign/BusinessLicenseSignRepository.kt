package com.velvinia.treasure.main.data.resource.business.yyzz.sign

import com.velvinia.treasure.main.data.resource.MainDataSource

/**
 * 营业执照签署
 */
class BusinessLicenseSignRepository(val mainDataSource: MainDataSource) {}
