/*
 * Contract the presenter drives: set the texts, then open the store on request.
 */
package requiredupdate

interface RequiredUpdateView {
    fun showTitleAndMessage(title: String, message: String)
    fun showButtonTitle(buttonTitle: String)
    fun openGooglePlay()
}
