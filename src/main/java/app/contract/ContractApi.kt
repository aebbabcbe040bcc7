package app.contract

interface ContractApi {

    /**
     * Each endpoint takes a single request object from this package.
     */
    @qn.o_2("arrive-to-contract-start-point")
    fun arriveToStartPoint(@qn.a_2 request: Coordinates): nk.a_2

    @qn.o_2("add-manual-assign-order-to-contract")
    fun assignOrderManually(@qn.a_2 request: ManualAssignRequest): nk.a_2
}
