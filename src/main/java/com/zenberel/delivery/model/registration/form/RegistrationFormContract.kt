/*
 * Declares how a registration form is loaded, read, observed and saved for a given form version.
 * getForm may return null, while observeForm delivers the form asynchronously.
 */
package com.zenberel.delivery.model.registration.form

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.model.country.Country

interface RegistrationFormContract {
    val country: Country
    val version: RegistrationForm.Version

    fun loadForm(version: RegistrationForm.Version): Completable
    fun getForm(version: RegistrationForm.Version): RegistrationForm?
    fun observeForm(version: RegistrationForm.Version): Single<RegistrationForm>
    fun saveForm(form: RegistrationForm): Completable
}
