package app.navigation

/** Navigation a child screen asks of the flow that hosts it. */
interface Coordinator {
    fun openGovernmentSubsidies()
}
