package com.velvinia.treasure.main.model.resource.business.yyzz

import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * 营业执照仓库
 * */
class BusinessLicenseRepository(val mainDataSource: MainDataSource)
