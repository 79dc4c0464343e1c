package com.velvinia.treasure.main.model.resource.business.yyzz.sign

import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * 营业执照签署仓库
 * */
class BusinessLicenseSignRepository(val mainDataSource: MainDataSource)
