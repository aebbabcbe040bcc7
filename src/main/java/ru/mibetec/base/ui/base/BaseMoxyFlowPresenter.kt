package ru.mibetec.base.ui.base

import moxy.MvpView
import navigation.AppRouter

/**
 * Базовый класс для презенторов фрагментов, управляющих вложенным флоу
 */
abstract class BaseMoxyFlowPresenter<V : MvpView>(val innerRouter: AppRouter) :
    BaseMoxyPresenter<V>()
