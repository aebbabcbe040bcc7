/*
 * Response of the edit submission; it declares no fields beyond those ApiResponse has.
 */
package app.order.edit

import app.network.helpers.ApiResponse

class EditOrderResponse : ApiResponse()
