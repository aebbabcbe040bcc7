package navigator

import navigation2.NavigationApp

/**
 * Route-app settings for one country; the preferences implementation resolves defaultNavigator
 * only among navigators.
 */
interface NavigatorSettings {
    /**
     * Получить приложение для построения маршрута, выбранное пользователем.
     * Или null, если такое приложение еще не было выбрано.
     */
    var defaultNavigator: NavigationApp?

    /**
     * Отключено ли предложение выбрать приложение для построения маршрута по умолчанию.
     */
    var isDefaultNavigatorProposalDisabled: Boolean

    /**
     * Список доступных для данной страны навигаторов.
     */
    val navigators: List<NavigationApp>
}
