package com.velvinia.treasure.main.data.resource.business.yyzz.sign.list

import com.velvinia.treasure.main.data.resource.MainDataSource

/**
 * 营业执照列表
 */
class BusinessLicenseSignListRepository(val mainDataSource: MainDataSource) {}
