package com.zenberel.delivery.model.profile_settings.structure

import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

/**
 * Unlike its blocks, this is not Parcelable. visibilityCallback shows the section by default and
 * must accept a null courier.
 */
class ProfileSettingsSection(
    val id: Int,
    // название раздела
    val sectionResId: Int,
    // заголовок на экране
    val screenResId: Int = sectionResId,
    // иконка раздела
    val icon: Int,
    // список блоков настроек на экране
    val blocks: List<ProfileSettingsBlock>,
    // отображение настроек курьеру
    val visibilityCallback: (CourierWrapper?, AppServerConfig, AppConfig) -> Boolean = { _, _, _ -> true },
    // отображение кнопки сохранения
    val isSaveButtonVisible: Boolean = false,
    // на полный экран
    val isFullScreen: Boolean = false,

    val bgColorRes: Int = R.color.background_front
)
