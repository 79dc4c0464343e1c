package com.velvinia.treasure.main.data.resource.business.yyzz

import com.velvinia.treasure.main.data.resource.MainDataSource

/**
 * 营业执照
 */
class BusinessLicenseRepository(val mainDataSource: MainDataSource) {}
