package app.network.helpers

/** Marker for Retrofit API interfaces built through [ApiCreator.create]. */
interface BaseApi
