package com.velvinia.treasure.main.data.resource.business.yyzz.mine

import com.velvinia.treasure.main.data.resource.MainDataSource

/**
 * 我的营业执照申请记录
 */
class BusinessLicenseMineRepository(val mainDataSource: MainDataSource) {
}
