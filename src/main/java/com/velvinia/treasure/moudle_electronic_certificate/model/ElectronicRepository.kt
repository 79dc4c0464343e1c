/*
 * Forwards every certificate and business-license call to the injected data source and returns its
 * result unchanged. Callers depend on this class, and the data source can be swapped through the
 * constructor.
 */
package com.velvinia.treasure.moudle_electronic_certificate.model

class ElectronicRepository(private val dataSource: ElectronicDataSource) {
    suspend fun checkIsAuth(): Boolean {
        return dataSource.checkIsAuth()
    }
    suspend fun getElectronicImageList(): Result<List<CertificateBean>> {
        return dataSource.getElectronicImageList()
    }
    suspend fun getBusinessLicense(): Result<List<BusinessBean>> {
        return dataSource.getBusinessLicense()
    }
    suspend fun getBusinessCertificate(): Result<List<BusinessBean>> {
        return dataSource.getBusinessCertificate()
    }
    /**
     * The id goes through as given, and any failure comes back in the Result.
     */
    suspend fun applyElectronicImage(id: String): Result<String> {
        return dataSource.applyElectronicImage(id)
    }
}
