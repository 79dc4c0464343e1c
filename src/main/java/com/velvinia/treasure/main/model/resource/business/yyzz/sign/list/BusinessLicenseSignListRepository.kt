package com.velvinia.treasure.main.model.resource.business.yyzz.sign.list

import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * 营业执照签署列表仓库
 * */
class BusinessLicenseSignListRepository(val mainDataSource: MainDataSource)
