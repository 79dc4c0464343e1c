package com.velvinia.treasure.main.model.resource.business.yyzz.mine

import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * 营业执照我的
 * */
class BusinessLicenseMineRepository(val mainDataSource: MainDataSource)
