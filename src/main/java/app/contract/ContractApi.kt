/*
 * Retrofit calls that report arrival at a contract start point with coordinates and manually add
 * an order to a contract.
 */
package app.contract

interface ContractApi {

    @retrofit2.http.POST("arrive-to-contract-start-point")
    fun arriveToStartPoint(@retrofit2.http.Body request: Coordinates): io.reactivex.Completable

    @retrofit2.http.POST("add-manual-assign-order-to-contract")
    fun assignOrderManually(@retrofit2.http.Body request: ManualAssignRequest): io.reactivex.Completable
}
