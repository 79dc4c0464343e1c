/*
 * Marker interface with no members, implemented by the agent and bank record classes.
 */
package com.velvinia.treasure.main.model.business.yyzz

interface BusinessLicenseEnterpriseHandleData
