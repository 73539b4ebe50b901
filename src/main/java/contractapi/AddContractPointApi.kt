package contractapi

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Adding a point to the courier's contract route: the address is checked first (no photo), then
 * the point is added with the photo of the place.
 */
interface AddContractPointApi {

    @POST("validate-add-contract-point")
    fun validateAddContractPoint(@Body request: AddContractPointRequest): Single<ValidateAddContractPointResponse>

    @POST("add-contract-point")
    fun addContractPoint(@Body request: AddContractPointRequest): Single<AddContractPointResponse>
}
