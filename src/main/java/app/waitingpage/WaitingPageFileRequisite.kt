/*
 * File requisite answer that is valid whenever a file is given; whether the file exists on disk is
 * not checked.
 */
package app.waitingpage

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.File

class WaitingPageFileRequisite(override val requisite: FileRequisite, override val value: File?) :
    WaitingPageRequisite<File> {

    override val isValid = value != null

}
